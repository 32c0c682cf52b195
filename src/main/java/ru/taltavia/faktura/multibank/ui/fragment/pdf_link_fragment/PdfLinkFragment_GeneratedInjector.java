/*
 * Hilt_PdfLinkFragment.inject calls this once to hand a PdfLinkFragment its dependencies.
 */
package ru.taltavia.faktura.multibank.ui.fragment.pdf_link_fragment;

public interface PdfLinkFragment_GeneratedInjector {
  void injectPdfLinkFragment(PdfLinkFragment pdfLinkFragment);
}
