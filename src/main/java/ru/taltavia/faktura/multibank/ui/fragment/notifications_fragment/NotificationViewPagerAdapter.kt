/*
 * Supplies ViewPager2 pages for the notification tabs, one per entry in tabsList. Position 0
 * becomes a DocListFragment when the first tab is "Statements_and_messages". Every other position
 * gets a MessageListFragment built with that tab's name, which selects its message feed. Each
 * fragment created is also stored in fragmentList under its position.
 */
package ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class NotificationViewPagerAdapter(private val fragment: NotificationsFragment, private val tabsList: List<String>) : FragmentStateAdapter(fragment) {

    /**
     * Holds the fragment most recently created for each position; createFragment always returns a new instance.
     */
    private val fragmentList: MutableMap<Int, Fragment> = mutableMapOf()

    override fun getItemCount(): Int = tabsList.size

    override fun createFragment(position: Int): Fragment {
        // Only tabsList[0] is checked, so "Statements_and_messages" at any later position produces
        // a MessageListFragment.
        return if (position == 0 && tabsList[0] == "Statements_and_messages") {
            if (fragmentList.containsKey(position)) DocListFragment().also { fragmentList[position] = it }
            else {
                fragmentList[position] = DocListFragment()
                fragmentList[position]!!
            }
        } else {
            if (fragmentList.containsKey(position))
                MessageListFragment(tabsList[position]).also { fragmentList[position] = it }
            else {
                fragmentList[position] = MessageListFragment(tabsList[position])
                fragmentList[position]!!
            }
        }
    }
}
