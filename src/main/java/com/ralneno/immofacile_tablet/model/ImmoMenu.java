/*
 * Describes one navigation menu entry read from JSON: a description, a target url, an offline flag
 * and nested child entries in ssItem, which together form a tree. The url decides how an entry is
 * handled. isJS, isUrl and getRealUrl classify it by prefix, getJS strips a javascript: prefix,
 * and constructNativeProduct builds a local entry whose url is NATIVE_PRODUCT.
 */
package com.ralneno.immofacile_tablet.model;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.app.MyApplication;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.DEFAULT, getterVisibility=JsonAutoDetect.Visibility.NONE, setterVisibility=JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImmoMenu {

    public static final String NATIVE_PRODUCT = "native_bien";
    public static final String NATIVE_HELP = "native_aide";

    @JsonProperty("id")
    private String index;

    @JsonProperty("description")
    private String description;

    @JsonProperty("url")
    private String url;

    @JsonProperty("ssItem")
    private ArrayList<ImmoMenu> ssItem;

    // Utilisé pour savoir si une page est accessible en hors ligne ou non
    @JsonProperty("offline")
    private Boolean offline;

    /**
     * Builds an entry that does not come from the server. The description comes from the
     * nav_product string resource, so the application context must be available. index, ssItem and
     * offline stay null.
     */
    public static ImmoMenu constructNativeProduct() {
        ImmoMenu product = new ImmoMenu();
        product.setDescription(MyApplication.getContext().getString(R.string.nav_product));
        product.setUrl(NATIVE_PRODUCT);
        return product;
    }

    public ImmoMenu() {
    }

    public ImmoMenu(String index, String description, String url, ArrayList<ImmoMenu> ssItem, Boolean offline) {
        this.index = index;
        this.description = description;
        this.url = url;
        this.ssItem = ssItem;
        this.offline = offline;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    /**
     * replace removes every occurrence, not just the leading one. For example, "javascript:go()"
     * yields "go()", while an "open_link" url, which isJS also accepts, is returned unchanged.
     */
    public String getJS() {
        return url.startsWith("javascript:") ? url.replace("javascript:","") : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<ImmoMenu> getSsItem() {
        return ssItem;
    }

    public void setSsItem(ArrayList<ImmoMenu> ssItem) {
        this.ssItem = ssItem;
    }

    public Boolean getOffline() {
        return offline;
    }

    public void setOffline(Boolean offline) {
        this.offline = offline;
    }

    /**
     * These url checks call url.startsWith directly, so url must be non-null before any of them is
     * used.
     */
    public boolean isJS() {
        return this.url.startsWith("open_link") || this.url.startsWith("javascript:");
    }

    @JsonIgnore
    public boolean isUrl() {
        return isRealUrl() || isPath();
    }

    private boolean isPath() {
        return url.startsWith("/");
    }

    private boolean isRealUrl() {
        return url.startsWith("http");
    }

    public String getRealUrl() {
        if(this.isRealUrl()){
            return url;
        }else{
            return "http://" + Global.getDomain() + url;
        }
    }

    @Override
    public String toString() {
        return "ImmoMenu{" +
                "index='" + index + '\'' +
                ", description='" + description + '\'' +
                ", url='" + url + '\'' +
                ", ssItem=" + ssItem +
                ", offline=" + offline +
                '}';
    }
}
