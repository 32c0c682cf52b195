package ru.taltavia.faktura.multibank.api.datadroid.request;

/** The kinds of free-form applications the user can send about a group of products. */
public class GetFreeDocTypesRequest extends Request {
    /** The products the applications are about. */
    public enum Type {
        CARDS_AND_ACCOUNTS
    }

    public GetFreeDocTypesRequest(Type type) {
        super("json/getFreeDocTypes");
        appendParameter("type", type.name());
    }
}
