/*
 * Collects typed references to the LinearLayout root of R.layout.fragment_statement and eleven of
 * its children. These include the app's own SelectPeriod and SumTextView views, buttons, the
 * content and empty-state containers and a progress bar. The inflate overloads build the tree and
 * call bind. bind resolves the children one by one, throws on the first one that is missing, and
 * passes all of them to the private constructor only once every lookup has succeeded.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import ru.taltavia.faktura.multibank.ui.view.SelectPeriod;
import ru.taltavia.faktura.multibank.ui.view.SumTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;

/** Views of R.layout.fragment_statement. */
public final class FragmentStatementBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageButton pdfDocumentBackButton;
  @NonNull public final SelectPeriod statementSelectPeriodView;
  @NonNull public final Button statementExport;
  @NonNull public final Button downloadPdfButton;
  @NonNull public final Button sendByEmailButton;
  @NonNull public final LinearLayout statementContent;
  @NonNull public final SumTextView expensesSumTextView;
  @NonNull public final SumTextView incomeSunTextView;
  @NonNull public final ProgressBar statementProgressState;
  @NonNull public final LinearLayout statementEmptyState;
  @NonNull public final TextView emptyText;
  /**
   * Private, so bind is the only way to get an instance, and it calls this only with non-null
   * views.
   */
  private FragmentStatementBinding(LinearLayout rootView, ImageButton pdfDocumentBackButton, SelectPeriod statementSelectPeriodView, Button statementExport, Button downloadPdfButton, Button sendByEmailButton, LinearLayout statementContent, SumTextView expensesSumTextView, SumTextView incomeSunTextView, ProgressBar statementProgressState, LinearLayout statementEmptyState, TextView emptyText) {
    this.rootView = rootView;
    this.pdfDocumentBackButton = pdfDocumentBackButton;
    this.statementSelectPeriodView = statementSelectPeriodView;
    this.statementExport = statementExport;
    this.downloadPdfButton = downloadPdfButton;
    this.sendByEmailButton = sendByEmailButton;
    this.statementContent = statementContent;
    this.expensesSumTextView = expensesSumTextView;
    this.incomeSunTextView = incomeSunTextView;
    this.statementProgressState = statementProgressState;
    this.statementEmptyState = statementEmptyState;
    this.emptyText = emptyText;
  }
  @Override @NonNull public LinearLayout getRoot() { return rootView; }
  /**
   * This convenience form passes a null parent and false: the tree is neither attached nor given
   * layout params by a parent.
   */
  @NonNull public static FragmentStatementBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static FragmentStatementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return this layout's own root instead of parent, so bind can cast
    // it. Attaching is done by hand only when attachToParent is true, and a null parent then
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_statement, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static FragmentStatementBinding bind(@NonNull View rootView) {
    // The eleven lookups run in field order, and the first absent id throws NullPointerException
    // naming its resource. For example, if statementContent is missing, the two SumTextViews and
    // everything after them are never searched.
    ImageButton pdfDocumentBackButton = ViewBindings.findChildViewById(rootView, R.id.pdfDocumentBackButton);
    if (pdfDocumentBackButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pdfDocumentBackButton));
    // findChildViewById returns whatever view carries the id, typed by the variable it is assigned
    // to. If the layout puts a different class under statementSelectPeriodView, the assignment
    // throws ClassCastException rather than returning null.
    SelectPeriod statementSelectPeriodView = ViewBindings.findChildViewById(rootView, R.id.statementSelectPeriodView);
    if (statementSelectPeriodView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.statementSelectPeriodView));
    Button statementExport = ViewBindings.findChildViewById(rootView, R.id.statementExport);
    if (statementExport == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.statementExport));
    Button downloadPdfButton = ViewBindings.findChildViewById(rootView, R.id.downloadPdfButton);
    if (downloadPdfButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.downloadPdfButton));
    Button sendByEmailButton = ViewBindings.findChildViewById(rootView, R.id.sendByEmailButton);
    if (sendByEmailButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sendByEmailButton));
    LinearLayout statementContent = ViewBindings.findChildViewById(rootView, R.id.statementContent);
    if (statementContent == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.statementContent));
    SumTextView expensesSumTextView = ViewBindings.findChildViewById(rootView, R.id.expensesSumTextView);
    if (expensesSumTextView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.expensesSumTextView));
    SumTextView incomeSunTextView = ViewBindings.findChildViewById(rootView, R.id.incomeSunTextView);
    if (incomeSunTextView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.incomeSunTextView));
    ProgressBar statementProgressState = ViewBindings.findChildViewById(rootView, R.id.statementProgressState);
    if (statementProgressState == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.statementProgressState));
    LinearLayout statementEmptyState = ViewBindings.findChildViewById(rootView, R.id.statementEmptyState);
    if (statementEmptyState == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.statementEmptyState));
    // Unlike every other field here, emptyText maps to a snake_case id, R.id.empty_text, so the
    // field name and the id differ.
    TextView emptyText = ViewBindings.findChildViewById(rootView, R.id.empty_text);
    if (emptyText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.empty_text));
    // The root must be a LinearLayout; any other root type throws ClassCastException here, after
    // all child lookups passed.
    return new FragmentStatementBinding((LinearLayout) rootView, pdfDocumentBackButton, statementSelectPeriodView, statementExport, downloadPdfButton, sendByEmailButton, statementContent, expensesSumTextView, incomeSunTextView, statementProgressState, statementEmptyState, emptyText);
  }
}
