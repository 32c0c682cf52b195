/*
 * Renders one Story passed in the arguments, slide by slide, and keeps the slide index across
 * recreation through the saved state. onCreateView restores the index, draws it with showSlide and
 * advances it on each tap. showSlide falls back to the story's preview title and image when the
 * index has no page.
 */
package ru.taltavia.faktura.multibank.ui.fragment.stories_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.Story
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.util.ActionUtils
import ru.taltavia.faktura.multibank.util.analytics.Analytics

/**
 * One page of the stories pager: the story's slides, one at a time (image, title, text and the
 * button opening its link) with its place among them ("2 из 5"); a tap shows the next slide.
 */
class StoryFragment : BaseFragment() {

    /**
     * Read from the arguments on each access; without them it is null, and showSlide then draws
     * nothing.
     */
    private val story: Story? get() = arguments?.getParcelable(STORY_KEY)
    private var slide = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_story, container, false)
        // Zero on first creation, and the saved index after recreation.
        slide = savedInstanceState?.getInt(SLIDE_KEY) ?: 0
        showSlide(view)
        view.setOnClickListener {
            val pages = story?.pages.orEmpty()
            // Taps stop at the last slide: with 5 pages, index 4 gives 5 < 5, so nothing changes.
            if (slide + 1 < pages.size) {
                slide++
                showSlide(view)
            }
        }
        return view
    }

    private fun showSlide(view: View) {
        val story = story ?: return
        // An index past the end, or a story with no pages, gives a null page and so the preview
        // title and image.
        val page = story.pages.getOrNull(slide)
        view.findViewById<TextView>(R.id.storyTitle).text = page?.title ?: story.previewTitle
        view.findViewById<TextView>(R.id.storyText).text = page?.text
        val image = view.findViewById<ImageView>(R.id.storyImage)
        (page?.image ?: story.previewImage)?.let { Glide.with(image).load(it).into(image) }
        view.findViewById<Button>(R.id.storyButton).apply {
            // Hidden when the page has no button text or there is no page.
            visibility = if (page?.buttonText.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = page?.buttonText
            setOnClickListener { ActionUtils.actionView(context, page?.buttonLink) }
        }
        // Index 1 of 5 pages formats story_position with 2 and 5; a story with no pages leaves the
        // line empty.
        view.findViewById<TextView>(R.id.storyPosition).text =
            if (story.pages.isEmpty()) null else getString(R.string.story_position, slide + 1, story.pages.size)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SLIDE_KEY, slide)
    }

    override fun onScreenView() {
        Analytics.logEventWithInfo("story_open", story?.previewTitle)
    }

    companion object {
        private const val STORY_KEY = "story"
        private const val STORIES_KEY = "stories"
        private const val SLIDE_KEY = "slide"

        @JvmStatic
        fun newInstance(story: Story, stories: List<Story>) = StoryFragment().apply {
            arguments = Bundle().apply {
                putParcelable(STORY_KEY, story)
                // Copied because putParcelableArrayList takes an ArrayList.
                putParcelableArrayList(STORIES_KEY, ArrayList(stories))
            }
        }
    }
}
