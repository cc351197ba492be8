/*
 * Fragment base whose lifecycle drives subclass hooks. onAttach captures the host BaseActivity,
 * onCreate calls initData, and the first onCreateView inflates layoutRes and calls initView.
 * Visibility changes, onResume and onPause call loadData or suspendData. The binding is kept after
 * the view is destroyed, so later onCreateView calls return the same root without calling initView
 * again.
 */
package com.galsavel.core.base

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galsavel.core.util.ViewHelper

abstract class BaseFragment : Fragment() {

    protected var binding: ViewDataBinding? = null
        private set

    protected lateinit var inflater: LayoutInflater

    protected lateinit var baseActivity: BaseActivity
    protected val hostActivity get() = baseActivity
    protected val mActivity get() = baseActivity

    private var viewCreated = false

    var title: CharSequence? = null

    abstract fun initData()

    abstract fun loadData()

    abstract fun initView()

    abstract fun suspendData()

    open fun onVisible() {

    }

    open fun onInvisible() {

    }

    open fun onReady() {

    }


    protected var layoutRes: Int = 0
        /**
         * Renamed on the JVM so the generated setter does not clash with the explicit setLayoutRes
         * method below; it must be set before onCreateView.
         */
        @JvmName("assignLayoutRes") set

    /**
     * Returns this so it can be chained when building the fragment.
     */
    fun setTitle(title: String): BaseFragment {
        this.title = title
        return this
    }

    protected fun getIsViewCreated(): Boolean = viewCreated

    fun setLayoutRes(layoutRes: Int) {
        this.layoutRes = layoutRes
    }


    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host must be a BaseActivity; any other context makes this cast throw.
        baseActivity = context as BaseActivity
        inflater = LayoutInflater.from(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
            ViewHelper.adapt(binding?.root)
            initView()
            viewCreated = true
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        suspendData()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint && viewCreated) {
            loadData()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Runs on every hint change, even before onCreateView, so loadData may be called while
        // binding is still null.
        if (userVisibleHint) {
            loadData()
        } else {
            suspendData()
        }
    }


}
