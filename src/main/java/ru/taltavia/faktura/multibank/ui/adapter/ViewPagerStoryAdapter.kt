/*
 * Shows one StoryFragment per story; each fragment gets its own story together with the whole
 * list, and the page title is that story's previewTitle.
 */
package ru.taltavia.faktura.multibank.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import ru.taltavia.faktura.multibank.model.Story
import ru.taltavia.faktura.multibank.ui.fragment.stories_fragment.StoryFragment

/**
 * Описание
 * Адаптер для отрисовки вью истории пейджером
 */
class ViewPagerStoryAdapter(private val stories: List<Story>, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment = StoryFragment.newInstance(stories[position], stories)

    override fun getCount(): Int {
        return stories.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return stories[position].previewTitle
    }
}
