package ru.taltavia.faktura.multibank.api.datadroid.request;

import ru.taltavia.faktura.multibank.util.IdentifierForLogs;

/** Whether the fast payment system has an incident now ("hasFpsFramosIncident"). */
public class FpsCheckFramosIncidentsRequest extends Request {
    public FpsCheckFramosIncidentsRequest(IdentifierForLogs identifierForLogs) {
        super("json/fpsCheckFramosIncidents");
        appendParameter("logFlowId", identifierForLogs.getLogFlowId());
    }
}
