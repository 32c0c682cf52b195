package ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.feature_toggle.FeatureToggleHelper;
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;
import ru.taltavia.faktura.multibank.model.BannerSmall;
import ru.taltavia.faktura.multibank.model.RevokeInfo;
import ru.taltavia.faktura.multibank.model.State;
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.WebViewFragment;

/**
 * A document from the bank to the client: a statement, a message or a personal offer (the first
 * offers of the main page's banners). An offer of the bank's online offers service has no
 * document id yet, only its [onlineOfferId]. An application the client sent carries the states it
 * went through, whether it may still be revoked and what became of a revoke asked for.
 */
public class Document implements BannerSmall, Parcelable {
    private final Long id;
    private final String onlineOfferId;
    private final String date;
    private final String title;
    private final String text;
    private final String image;
    private final String url;
    private final boolean showExpanded;
    private boolean unread;
    private final ArrayList<State> states = new ArrayList<>();
    private final boolean canRevoke;
    private final RevokeInfo revokeInfo;

    public Document(JSONObject json) {
        id = JsonParser.getNullableLong(json, "id");
        onlineOfferId = JsonParser.getNullableString(json, "onlineOfferId");
        date = JsonParser.getNullableString(json, "date");
        title = JsonParser.getNullableString(json, "title");
        text = JsonParser.getNullableString(json, "text");
        image = JsonParser.getNullableString(json, "image");
        url = JsonParser.getNullableString(json, "url");
        showExpanded = JsonParser.getBoolean(json, "showExpanded", false);
        unread = JsonParser.getBoolean(json, "unread", false);
        JSONArray array = json.optJSONArray("states");
        for (int i = 0; array != null && i < array.length(); i++) {
            states.add(State.parse(array.optJSONObject(i)));
        }
        canRevoke = JsonParser.getBoolean(json, "canRevoke", false);
        JSONObject revoke = json.optJSONObject("revokeInfo");
        revokeInfo = revoke == null ? null : new RevokeInfo(revoke);
    }

    private Document(Parcel in) {
        id = in.readByte() == 1 ? in.readLong() : null;
        onlineOfferId = in.readString();
        date = in.readString();
        title = in.readString();
        text = in.readString();
        image = in.readString();
        url = in.readString();
        showExpanded = in.readByte() == 1;
        unread = in.readByte() == 1;
        in.readTypedList(states, State.CREATOR);
        canRevoke = in.readByte() == 1;
        revokeInfo = in.readParcelable(RevokeInfo.class.getClassLoader());
    }

    /** The document id when the bank has one, else the online offer's id. */
    public String getAnyId() {
        return id != null ? String.valueOf(id) : onlineOfferId;
    }

    /** The document id; 0 for an online offer that has none yet. */
    public Long getId() {
        return id != null ? id : 0L;
    }

    public String getOnlineOfferId() {
        return onlineOfferId;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    /** The states the application went through, oldest first; empty for a document of the bank. */
    public ArrayList<State> getStates() {
        return states;
    }

    public boolean canRevoke() {
        return canRevoke;
    }

    /** What became of the revoke asked for; null when none was. */
    public RevokeInfo getRevokeInfo() {
        return revokeInfo;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    /** An offer shown in full on the first offers screen when the main page opens. */
    public boolean isShowExpanded() {
        return showExpanded;
    }

    @Override
    public int getBannerType() {
        return OFFER;
    }

    /** The offer's page when it has one, else the document itself (on the offer's new screen unless it is off). */
    @Override
    public Fragment getBannerDetailPage() {
        if (!TextUtils.isEmpty(url)) {
            return WebViewFragment.newInstance(url, R.string.special_offers, false);
        }
        Documents.Doc doc = new Documents.Doc(getAnyId(), date, title, text, !unread);
        return FeatureToggleHelper.isEnableFreeDocNewCache()
                ? FreeDocDetailNewFragment.Companion.newInstance(doc) : FreeDocDetailFragment.Companion.newInstance(doc);
    }

    @Override
    public String bannerText(Context context) {
        return title;
    }

    @Override
    public String bannerImageRef() {
        return image;
    }

    /** An offer always has its picture by reference. */
    @Override
    public int bannerImageRes() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (id != null ? 1 : 0));
        if (id != null) {
            dest.writeLong(id);
        }
        dest.writeString(onlineOfferId);
        dest.writeString(date);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(image);
        dest.writeString(url);
        dest.writeByte((byte) (showExpanded ? 1 : 0));
        dest.writeByte((byte) (unread ? 1 : 0));
        dest.writeTypedList(states);
        dest.writeByte((byte) (canRevoke ? 1 : 0));
        dest.writeParcelable(revokeInfo, flags);
    }

    public static final Creator<Document> CREATOR = new Creator<Document>() {
        @Override
        public Document createFromParcel(Parcel in) {
            return new Document(in);
        }

        @Override
        public Document[] newArray(int size) {
            return new Document[size];
        }
    };
}
