/*
 * Component-side entry point that fills StatementFragment's injected members.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.statement;

public interface StatementFragment_GeneratedInjector {
  void injectStatementFragment(StatementFragment statementFragment);
}
