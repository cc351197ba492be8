/*
 * Keeps a process-wide stack of activities so code can read the newest one, drop one, or finish
 * all at once; the shared instance comes from a holder object created on first access.
 */
package com.galsavel.core.util

import android.app.Activity
import java.util.Stack

class ActivityManager {

    private val activities = Stack<Activity>()

    fun finishAll() {
        for (activity in activities) {
            activity.finish()
        }
        activities.clear()
    }

    fun push(activity: Activity) {
        // Duplicates are ignored, so each activity sits in the stack at most once.
        if (!activities.contains(activity)) {
            activities.push(activity)
        }
    }

    fun top(): Activity? {
        return if (!activities.isEmpty())
            activities.lastElement()
        else
            null
    }

    fun remove(activity: Activity) {
        if (activities.contains(activity)) {
            activities.remove(activity)
        }
    }

    companion object {
        val instance: ActivityManager
            get() = Holder.getInstance()
    }

    private object Holder {
        private val instance = ActivityManager()

        fun getInstance(): ActivityManager {
            return instance
        }
    }
}
