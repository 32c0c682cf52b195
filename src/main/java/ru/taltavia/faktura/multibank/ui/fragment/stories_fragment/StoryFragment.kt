package ru.taltavia.faktura.multibank.ui.fragment.stories_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.Story
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.util.analytics.Analytics

/**
 * One page of the stories pager: the story's title and its place among all the stories
 * ("2 из 5").
 */
class StoryFragment : BaseFragment() {

    private val story: Story? get() = arguments?.getParcelable(STORY_KEY)
    private val stories: List<Story> get() = arguments?.getParcelableArrayList<Story>(STORIES_KEY).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_ops_message, container, false)
        val story = story
        view.findViewById<TextView>(R.id.opsMessageTitle).text = story?.previewTitle
        val all = stories
        val position = all.indexOf(story)
        if (position >= 0) {
            view.findViewById<TextView>(R.id.opsMessageText).text =
                getString(R.string.story_position, position + 1, all.size)
        }
        return view
    }

    override fun onScreenView() {
        Analytics.logEventWithInfo("story_open", story?.previewTitle)
    }

    companion object {
        private const val STORY_KEY = "story"
        private const val STORIES_KEY = "stories"

        @JvmStatic
        fun newInstance(story: Story, stories: List<Story>) = StoryFragment().apply {
            arguments = Bundle().apply {
                putParcelable(STORY_KEY, story)
                putParcelableArrayList(STORIES_KEY, ArrayList(stories))
            }
        }
    }
}
