package ru.taltavia.faktura.multibank.model;

import java.util.ArrayList;
import java.util.List;

/** The services found at an address and the client's templates, offered for a group payment. */
public class FoundServiceList {
    private List<FoundService> services;
    private List<Template> templates;

    public FoundServiceList() {
    }

    public FoundServiceList(List<FoundService> services, List<Template> templates) {
        this.services = services;
        this.templates = templates;
    }

    public List<FoundService> getServices() {
        return services;
    }

    public List<Template> getTemplates() {
        return templates;
    }

    /** True when neither a service nor a template was found. */
    public boolean isEmpty() {
        return (services == null || services.isEmpty()) && (templates == null || templates.isEmpty());
    }

    /** The services the client has marked. */
    public ArrayList<FoundService> getSelectServices() {
        ArrayList<FoundService> result = new ArrayList<>();
        if (services != null) {
            for (FoundService service : services) {
                if (service.isSelect()) result.add(service);
            }
        }
        return result;
    }

    /** The templates the client has marked. */
    public ArrayList<Template> getSelectTemplate() {
        ArrayList<Template> result = new ArrayList<>();
        if (templates != null) {
            for (Template template : templates) {
                if (template.isSelect()) result.add(template);
            }
        }
        return result;
    }
}
