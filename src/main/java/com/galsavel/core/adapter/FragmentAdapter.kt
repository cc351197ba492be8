/*
 * Pages a fixed list of BaseFragment instances and takes page titles from the fragments.
 * instantiateItem shows whatever fragment the pager base class returns, which undoes the hide that
 * destroyItem performs when useSuperDestroy is false; otherwise destroyItem defers to the base
 * class.
 */
package com.galsavel.core.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.ViewGroup
import com.galsavel.core.base.BaseFragment

class FragmentAdapter<T : BaseFragment>(private val fragmentManager: FragmentManager,
                                        private val fragments: ArrayList<T>)
    : FragmentPagerAdapter(fragmentManager) {
    private var useSuperDestroy = true
    fun getFragment(position: Int): T {
        return fragments[position]
    }

    /**
     * With the flag false the fragment is only hidden and stays in the fragment manager, so the
     * next instantiateItem for that position can show it again.
     */
    override fun destroyItem(container: ViewGroup?, position: Int, `object`: Any?) {
        if (useSuperDestroy)
            super.destroyItem(container, position, `object`)
        else {
            val transaction = fragmentManager.beginTransaction()
            transaction.hide(`object` as BaseFragment)
                    .commit()
        }
    }

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = getFragment(position)

    override fun getPageTitle(position: Int): CharSequence? = getFragment(position).title

    override fun instantiateItem(container: ViewGroup?, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as BaseFragment
        fragmentManager.beginTransaction().show(fragment).commit()
        return fragment
    }
}
