/*
 * Declares the member-injection entry point that fills FeedbackFragment's injected fields.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

public interface FeedbackFragment_GeneratedInjector {
  void injectFeedbackFragment(FeedbackFragment feedbackFragment);
}
