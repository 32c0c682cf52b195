/*
 * Shows found services and templates in one RecyclerView and lets the user toggle a selection on
 * each. Rows run as a services title, the services, a templates title, the templates, then an
 * optional footer view. templatesStartPos marks where the template block begins, and every
 * position-to-item mapping derives from it. A click toggles the selected flag on the FoundService
 * or Template kept in the row's tag. selectCount, seeded in the constructor, moves with each
 * toggle and is pushed to the SelectionListener.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.select_service_fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.Currency;
import ru.taltavia.faktura.multibank.model.FoundService;
import ru.taltavia.faktura.multibank.model.FoundServiceList;
import ru.taltavia.faktura.multibank.model.PfmIcon;
import ru.taltavia.faktura.multibank.model.Template;
import ru.taltavia.faktura.multibank.ui.view.PaymentImageView;
import ru.taltavia.faktura.multibank.ui.view.PfmImageView;
import ru.taltavia.faktura.multibank.ui.view.SumTextView;
import ru.taltavia.faktura.multibank.util.image.ImageWorker;

public class GroupPaymentAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Service and template rows use different ProductHolder setups, so they need separate view
     * types to keep recycled holders from being bound to the wrong item kind.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_SERVICE = 1;
    private static final int TYPE_TEMPLATE = 2;
    private static final int TYPE_FOOTER = 3;

    private final SelectionListener listener;
    private LayoutInflater inflater;
    private FoundServiceList serviceList;
    private List<FoundService> services;
    private List<Template> templates;
    private View footer;
    /**
     * Number of selected rows: changes by one per click and is reset to 0 by unselectAll.
     */
    private int selectCount;

    /**
     * Position of the templates title: 0 with no services, otherwise services.size() + 1, so 2
     * services give 3.
     */
    private int templatesStartPos;
    /**
     * Carried from one service bind to the next: each bind passes in the last returned worker and
     * stores the one it gets back.
     */
    private ImageWorker pfmImageWorker;

    public GroupPaymentAdapter(SelectionListener listener, FoundServiceList serviceList, View footer) {
        this.listener = listener;
        Context context = listener.getContext();
        // With no context nothing is assigned, so the lists and footer stay null,
        // templatesStartPos stays 0 and getItemCount returns 0.
        if (context != null) {
            inflater = LayoutInflater.from(context);
            this.serviceList = serviceList;
            services = serviceList.getServices();
            templates = serviceList.getTemplates();
            templatesStartPos = (services == null || services.isEmpty()) ? 0 : services.size() + 1; // +1 для загаловка
            ArrayList<FoundService> selectServices = serviceList.getSelectServices();
            ArrayList<Template> selectTemplates = serviceList.getSelectTemplate();
            // The starting count comes from the selected services and templates the list reports.
            selectCount = (selectServices == null ? 0 : selectServices.size())
                    + (selectTemplates == null ? 0 : selectTemplates.size());
            this.footer = footer;
        }
    }

    /**
     * Reports the current count without changing it, including the starting count set in the
     * constructor.
     */
    public void listenerEvent() {
        listener.onSelectionChange(selectCount);
    }

    public int getSelectCount() {
        return selectCount;
    }

    @Override
    public int getItemCount() {
        // Example with 2 services, 3 templates and a footer: 3 + (3 + 1) + 1 = 8 rows, positions 0
        // to 7. An empty template list adds no title row.
        int result = templatesStartPos + ((templates == null || templates.isEmpty()) ? 0 : templates.size() + 1); // +1
        result += footer == null ? 0 : 1;
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test must come first: with no templates, templatesStartPos equals the
        // footer's position and would otherwise be read as a title.
        if (footer != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        // Position 0 is the services title, or the templates title when there are no services and
        // templatesStartPos is therefore 0.
        if (position == 0 || position == templatesStartPos) {
            return TYPE_TITLE;
        }
        // Rows after the templates title are templates; rows between 1 and templatesStartPos - 1
        // are services.
        if (position > templatesStartPos) {
            return TYPE_TEMPLATE;
        }
        return TYPE_SERVICE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_service_found_by_address, parent, false);
        switch (viewType) {
            case TYPE_TITLE:
                View header = inflater.inflate(R.layout.header_for_group_payment, parent, false);
                return new HeaderHolder(header);
            case TYPE_SERVICE:
                view.setOnClickListener(this);
                return new ProductHolder(view, false);
            case TYPE_FOOTER:
                // The footer view passed to the constructor is wrapped as is; it fills exactly one
                // row.
                return new FakeHolder(footer);
            case TYPE_TEMPLATE:
            default:
                view.setOnClickListener(this);
                return new ProductHolder(view, true);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows match no case and are left unbound.
        switch (getItemViewType(position)) {
            case TYPE_TITLE:
                HeaderHolder headerHolder = (HeaderHolder) holder;
                // The title is the templates one only at templatesStartPos, which is also position
                // 0 when no services exist.
                headerHolder.setData(position == templatesStartPos);
                break;
            case TYPE_SERVICE:
                ProductHolder productHolder = (ProductHolder) holder;
                // Services follow the title at 0, so position 1 maps to index 0.
                pfmImageWorker = productHolder.setProduct(services.get(position - 1), pfmImageWorker);
                break;
            case TYPE_TEMPLATE:
                ProductHolder holderTemplate = (ProductHolder) holder;
                // With templatesStartPos 3, position 4 maps to template index 0.
                holderTemplate.setProduct(templates.get(position - templatesStartPos - 1));
                break;
        }
    }

    public void unselectAll() {
        // Service i sits at position i + 1; only rows whose flag actually changes are rebound.
        for (int i = 0; services != null && i < services.size(); i++) {
            FoundService service = services.get(i);
            if (service.isSelect()) {
                service.setSelect(false);
                notifyItemChanged(i + 1);
            }
        }
        if (templates != null) {
            for (int i = 0; i < templates.size(); i++) {
                Template template = templates.get(i);
                if (template.isSelect()) {
                    template.setSelect(false);
                    // Template i sits i + 1 rows after its title.
                    notifyItemChanged(templatesStartPos + 1 + i);
                }
            }
        }
        // The count is set straight to 0 rather than counted down, and the listener receives that
        // 0.
        listener.onSelectionChange(selectCount = 0);
        notifyItemChanged(0);
    }

    /**
     * Returns what the service list reports. The adapter itself only flips flags on the item
     * objects and keeps no selection list of its own.
     */
    public ArrayList<FoundService> getSelectedServices() {
        return serviceList.getSelectServices();
    }

    public ArrayList<Template> getSelectedTemplate() {
        return serviceList.getSelectTemplate();
    }

    @Override
    public void onClick(View v) {
        // The tag is the item stored by setProduct; only service and template rows get this click
        // listener.
        Object tag = v.getTag(R.id.tag_req_key);
        if (tag instanceof FoundService) {
            FoundService service = (FoundService) tag;
            service.setSelect(!service.isSelect());
            // The row is rebound at its adapter position from its layout params. The count then
            // follows the new state: selecting adds 1, deselecting subtracts 1.
            notifyItemChanged(((RecyclerView.LayoutParams) v.getLayoutParams()).getViewAdapterPosition());
            selectCount += service.isSelect() ? 1 : -1;
        }

        if (tag instanceof Template) {
            Template template = (Template) tag;
            template.setSelect(!template.isSelect());
            notifyItemChanged(((RecyclerView.LayoutParams) v.getLayoutParams()).getViewAdapterPosition());
            selectCount += template.isSelect() ? 1 : -1;
        }
        // The listener hears the count after every click, even when the tag matched neither type.
        listener.onSelectionChange(selectCount);
        notifyItemChanged(0);
    }

    /**
     * Supplies the context used to create the inflater and receives every new selection count.
     */
    public interface SelectionListener {
        void onSelectionChange(int selectCount);

        Context getContext();
    }

    protected static class HeaderHolder extends RecyclerView.ViewHolder {
        TextView name;

        HeaderHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.groupPaymentAllHeaderText);
        }

        /**
         * true shows the templates title, false the services title.
         */
        void setData(boolean isTemplate){
            name.setText(isTemplate ? R.string.templates : R.string.group_services);
        }
    }

    protected static class ProductHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView provider;
        TextView account;
        SumTextView debt;
        SumTextView toPayment;
        View select;
        PfmImageView pfmImage;
        PaymentImageView templateImage;

        /**
         * Only one image view is looked up: templateImage for templates, forced visible, or
         * pfmImage otherwise. The other stays null, so a holder can bind only its own item type.
         */
        ProductHolder(View itemView, boolean isTemplate) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            provider = itemView.findViewById(R.id.provider);
            account = itemView.findViewById(R.id.account);
            debt = itemView.findViewById(R.id.debt);
            toPayment = itemView.findViewById(R.id.to_payment);
            select = itemView.findViewById(R.id.select);
            if (isTemplate) {
                templateImage = itemView.findViewById(R.id.template_image);
                templateImage.setVisibility(View.VISIBLE);
            } else {
                pfmImage = itemView.findViewById(R.id.pfm_image);
            }
        }

        /**
         * A selected row shows the select mark instead of its icon and loads nothing. Otherwise
         * the background is updated from the icon and the icon is loaded, with null passed when
         * there is no icon. Returns the worker for the next bind.
         */
        private ImageWorker setProduct(FoundService product, ImageWorker pfmImageWorker) {
            itemView.setTag(R.id.tag_req_key, product);
            name.setText(product.getName());
            account.setText(product.getAccNameAndOwner());
            provider.setText(product.getProviderName());
            debt.setSum(product.getDebtSum(), Currency.RUB);
            toPayment.setSum(product.getOrderSum(), Currency.RUB);
            if (product.isSelect()) {
                itemView.setActivated(true);
                select.setVisibility(View.VISIBLE);
                pfmImage.setVisibility(View.GONE);
            } else {
                itemView.setActivated(false);
                pfmImage.setVisibility(View.VISIBLE);
                select.setVisibility(View.GONE);
                PfmIcon icon = product.getIcon();
                pfmImage.updateBg(icon);
                pfmImageWorker = ImageWorker.loadPfmIcon(pfmImageWorker, icon == null ? null : icon.getIcon(), pfmImage);
            }
            return pfmImageWorker;
        }

        /**
         * Templates have no account or provider, so both texts are cleared on each bind. The icon
         * and colour are set before the selection decides whether the image or the select mark
         * shows.
         */
        private void setProduct(Template product) {
            itemView.setTag(R.id.tag_req_key, product);
            name.setText(product.getName());
            account.setText(null);
            provider.setText(null);
            debt.setSum(product.getDebtSum(), Currency.RUB);
            toPayment.setSum(product.getOrderSum(), Currency.RUB);
            templateImage.setImageResource(product.getIconId());
            templateImage.setPrimaryColor(product.getColor());
            if (product.isSelect()) {
                itemView.setActivated(true);
                select.setVisibility(View.VISIBLE);
                templateImage.setVisibility(View.GONE);
            } else {
                itemView.setActivated(false);
                templateImage.setVisibility(View.VISIBLE);
                select.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the footer view, which needs no binding.
     */
    protected static class FakeHolder extends RecyclerView.ViewHolder {

        FakeHolder(View itemView) {
            super(itemView);
        }
    }
}
