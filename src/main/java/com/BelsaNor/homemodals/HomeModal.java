/*
 * Maps a JSON app configuration onto a tree of plain objects that Gson fills by matching each
 * @SerializedName key against the input. The root holds one BT_appConfig object, which holds the
 * BT_items list. Each BTItem carries its own settings plus theme, tab, menu and screen lists, and
 * each BTScreen can hold a childItems list of ChildItem. No method computes anything: the getters
 * and setters only read or replace a field, so every rule about the values is left to the callers.
 * A caller reaches a screen's children by walking the chain, for example
 * getBTAppConfig().getBTItems().get(0).getBTScreens().get(0).getChildItems(), where an absent or
 * null key can leave a link null and an empty JSON array leaves an empty list.
 */
package com.BelsaNor.homemodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Root type to hand to Gson as the target class. All nested types are non-static inner classes, so
 * building one by hand needs an enclosing instance, as in root.new BTItem(), rather than a plain
 * new BTItem().
 */
public class HomeModal {

    @SerializedName("BT_appConfig")
    @Expose
    private HomeModal.BTAppConfig bTAppConfig;

    /**
     * Returns the held reference itself, so any change made through the returned object is seen by
     * every later caller.
     */
    public HomeModal.BTAppConfig getBTAppConfig() {
        return bTAppConfig;
    }

    /**
     * Replaces the whole configuration subtree at once; passing null makes getBTAppConfig return
     * null.
     */
    public void setBTAppConfig(HomeModal.BTAppConfig bTAppConfig) {
        this.bTAppConfig = bTAppConfig;
    }

    /**
     * One entry of BT_items: item-wide strings such as identifiers, URLs, timestamps, mode and
     * switch values, plus four child lists. Every scalar is kept as the raw JSON text; nothing
     * here parses, trims or validates it, so a switch value must be compared as a string by the
     * caller.
     */
    public class BTItem {

        /**
         * Each annotation string must match the JSON key character for character. Renaming the
         * Java field is harmless, but editing the annotation changes which key is read, and a
         * mismatch leaves the field null without any error.
         */
        @SerializedName("itemId")
        @Expose
        private String itemId;
        @SerializedName("itemType")
        @Expose
        private String itemType;
        @SerializedName("buzztouchAppId")
        @Expose
        private String buzztouchAppId;
        @SerializedName("buzztouchAPIKey")
        @Expose
        private String buzztouchAPIKey;
        @SerializedName("dataURL")
        @Expose
        private String dataURL;
        @SerializedName("reportToCloudURL")
        @Expose
        private String reportToCloudURL;
        @SerializedName("registerForPushURL")
        @Expose
        private String registerForPushURL;
        @SerializedName("lastModified")
        @Expose
        private String lastModified;
        @SerializedName("lastPublished")
        @Expose
        private String lastPublished;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("version")
        @Expose
        private String version;
        @SerializedName("currentMode")
        @Expose
        private String currentMode;
        /**
         * Held as a String even though it reads like an on/off switch. Gson's string handling also
         * accepts a JSON number or boolean here and stores its text form, for example true becomes
         * "true", while a JSON object or array in this slot makes parsing fail.
         */
        @SerializedName("startLocationUpdates")
        @Expose
        private String startLocationUpdates;
        @SerializedName("promptForPushNotifications")
        @Expose
        private String promptForPushNotifications;
        @SerializedName("allowRotation")
        @Expose
        private String allowRotation;
        /**
         * Starts as an empty list on an instance created with new. The typed element lets Gson
         * build one BTTheme for each element of the BT_themes array.
         */
        @SerializedName("BT_themes")
        @Expose
        private List<HomeModal.BTTheme> bTThemes = new ArrayList<HomeModal.BTTheme>();
        /**
         * Declared with Object elements, so Gson builds generic values: JSON objects become maps,
         * arrays become lists, numbers become Double and strings stay String. Callers must cast
         * each element and read it by key, since there are no typed getters for tab contents.
         */
        @SerializedName("BT_tabs")
        @Expose
        private List<Object> bTTabs = new ArrayList<Object>();
        /**
         * Same generic element handling as BT_tabs: each menu arrives as a map or other plain
         * value rather than a typed object.
         */
        @SerializedName("BT_menus")
        @Expose
        private List<Object> bTMenus = new ArrayList<Object>();
        /**
         * Screens of this item. Each array element becomes a BTScreen, whose own childItems list
         * nests one level further down.
         */
        @SerializedName("BT_screens")
        @Expose
        private List<HomeModal.BTScreen> bTScreens = new ArrayList<HomeModal.BTScreen>();

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getBuzztouchAppId() {
            return buzztouchAppId;
        }

        public void setBuzztouchAppId(String buzztouchAppId) {
            this.buzztouchAppId = buzztouchAppId;
        }

        public String getBuzztouchAPIKey() {
            return buzztouchAPIKey;
        }

        public void setBuzztouchAPIKey(String buzztouchAPIKey) {
            this.buzztouchAPIKey = buzztouchAPIKey;
        }

        public String getDataURL() {
            return dataURL;
        }

        public void setDataURL(String dataURL) {
            this.dataURL = dataURL;
        }

        public String getReportToCloudURL() {
            return reportToCloudURL;
        }

        public void setReportToCloudURL(String reportToCloudURL) {
            this.reportToCloudURL = reportToCloudURL;
        }

        public String getRegisterForPushURL() {
            return registerForPushURL;
        }

        public void setRegisterForPushURL(String registerForPushURL) {
            this.registerForPushURL = registerForPushURL;
        }

        public String getLastModified() {
            return lastModified;
        }

        public void setLastModified(String lastModified) {
            this.lastModified = lastModified;
        }

        public String getLastPublished() {
            return lastPublished;
        }

        public void setLastPublished(String lastPublished) {
            this.lastPublished = lastPublished;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getCurrentMode() {
            return currentMode;
        }

        public void setCurrentMode(String currentMode) {
            this.currentMode = currentMode;
        }

        public String getStartLocationUpdates() {
            return startLocationUpdates;
        }

        public void setStartLocationUpdates(String startLocationUpdates) {
            this.startLocationUpdates = startLocationUpdates;
        }

        public String getPromptForPushNotifications() {
            return promptForPushNotifications;
        }

        public void setPromptForPushNotifications(String promptForPushNotifications) {
            this.promptForPushNotifications = promptForPushNotifications;
        }

        public String getAllowRotation() {
            return allowRotation;
        }

        public void setAllowRotation(String allowRotation) {
            this.allowRotation = allowRotation;
        }

        /**
         * Returns the live list, not a copy, so adding or removing themes through it changes this
         * item directly.
         */
        public List<HomeModal.BTTheme> getBTThemes() {
            return bTThemes;
        }

        /**
         * Stores the given reference as is, which may be null; later calls to getBTThemes then
         * return null instead of an empty list.
         */
        public void setBTThemes(List<HomeModal.BTTheme> bTThemes) {
            this.bTThemes = bTThemes;
        }

        /**
         * Elements are whatever Gson produced for Object, typically maps for JSON objects, so each
         * one needs a cast before use.
         */
        public List<Object> getBTTabs() {
            return bTTabs;
        }

        public void setBTTabs(List<Object> bTTabs) {
            this.bTTabs = bTTabs;
        }

        /**
         * Same rule as getBTTabs: the list is live and its elements are untyped.
         */
        public List<Object> getBTMenus() {
            return bTMenus;
        }

        public void setBTMenus(List<Object> bTMenus) {
            this.bTMenus = bTMenus;
        }

        /**
         * Returns the live screen list; callers searching it by itemId do a linear scan, since
         * nothing here indexes screens.
         */
        public List<HomeModal.BTScreen> getBTScreens() {
            return bTScreens;
        }

        public void setBTScreens(List<HomeModal.BTScreen> bTScreens) {
            this.bTScreens = bTScreens;
        }

    }

    /**
     * Settings for one screen in a single flat shape shared by all screen kinds: navigation bar,
     * backgrounds, layout values, list colors, email, calendar, script and stream fields sit side
     * by side. Keys that a given screen's JSON leaves out stay null, so a reader must null-check
     * any field it cannot be sure that screen's itemType supplies.
     */
    public class BTScreen {

        /**
         * The home-screen fields are read from each screen object, not from BTItem, so several
         * screens may carry different values and nothing here reconciles them.
         */
        @SerializedName("homeScreenNickname")
        @Expose
        private String homeScreenNickname;
        @SerializedName("homeScreenId")
        @Expose
        private String homeScreenId;
        @SerializedName("itemId")
        @Expose
        private String itemId;
        @SerializedName("itemType")
        @Expose
        private String itemType;
        @SerializedName("itemNickname")
        @Expose
        private String itemNickname;
        /**
         * Two separate background names, one per device size; choosing between them is left to
         * whoever reads them, and either may be null.
         */
        @SerializedName("backgroundImageNameSmallDevice")
        @Expose
        private String backgroundImageNameSmallDevice;
        @SerializedName("backgroundImageNameLargeDevice")
        @Expose
        private String backgroundImageNameLargeDevice;
        @SerializedName("navBarTitleText")
        @Expose
        private String navBarTitleText;
        @SerializedName("navBarStyle")
        @Expose
        private String navBarStyle;
        @SerializedName("navBarRightButtonType")
        @Expose
        private String navBarRightButtonType;
        /**
         * This field and the next name the target of the right nav-bar button in two ways, by
         * nickname and by item id. Both are plain strings; nothing here resolves them to a
         * BTScreen or checks that they agree.
         */
        @SerializedName("navBarRightButtonTapLoadScreenNickname")
        @Expose
        private String navBarRightButtonTapLoadScreenNickname;
        @SerializedName("navBarRightButtonTapLoadScreenItemId")
        @Expose
        private String navBarRightButtonTapLoadScreenItemId;
        @SerializedName("navBarRightButtonTapTransitionType")
        @Expose
        private String navBarRightButtonTapTransitionType;
        @SerializedName("preventScrollBounce")
        @Expose
        private String preventScrollBounce;
        @SerializedName("pagedScreen")
        @Expose
        private String pagedScreen;
        /**
         * The layout values from here to randomColor are all raw strings; any numeric size or
         * pattern inside them must be parsed by the caller, and a failed parse surfaces there, not
         * during JSON loading.
         */
        @SerializedName("mosaicSetUp")
        @Expose
        private String mosaicSetUp;
        @SerializedName("genSize")
        @Expose
        private String genSize;
        @SerializedName("patterns")
        @Expose
        private String patterns;
        @SerializedName("genShowTitles")
        @Expose
        private String genShowTitles;
        @SerializedName("genTitleHorizontalAlignment")
        @Expose
        private String genTitleHorizontalAlignment;
        @SerializedName("genTitleVerticalAlignment")
        @Expose
        private String genTitleVerticalAlignment;
        @SerializedName("randomColor")
        @Expose
        private String randomColor;
        /**
         * Typed child list: each element of childItems becomes a ChildItem. A JSON null for this
         * key sets the field to null, replacing the empty list built by the initializer.
         */
        @SerializedName("childItems")
        @Expose
        private List<HomeModal.ChildItem> childItems = new ArrayList<HomeModal.ChildItem>();
        @SerializedName("dataURL")
        @Expose
        private String dataURL;
        @SerializedName("emailSubject")
        @Expose
        private String emailSubject;
        @SerializedName("emailMessage")
        @Expose
        private String emailMessage;
        @SerializedName("calendarId")
        @Expose
        private String calendarId;
        @SerializedName("imageFileName")
        @Expose
        private String imageFileName;
        @SerializedName("headerImageSize")
        @Expose
        private String headerImageSize;
        /**
         * Colors are stored exactly as written in the JSON; converting them to a usable color
         * value, and handling a malformed one, happens in the caller.
         */
        @SerializedName("listDescriptionFontColor")
        @Expose
        private String listDescriptionFontColor;
        @SerializedName("listTitleFontColor")
        @Expose
        private String listTitleFontColor;
        @SerializedName("listRowSeparatorColor")
        @Expose
        private String listRowSeparatorColor;
        @SerializedName("backgroundImageScale")
        @Expose
        private String backgroundImageScale;
        /**
         * Button and label switches kept as text like the other flags; nothing here maps them to
         * booleans.
         */
        @SerializedName("showOpenButton")
        @Expose
        private String showOpenButton;
        @SerializedName("showSaveButton")
        @Expose
        private String showSaveButton;
        @SerializedName("showHeaderLabel")
        @Expose
        private String showHeaderLabel;
        @SerializedName("showSubmitButton")
        @Expose
        private String showSubmitButton;
        @SerializedName("scriptURL")
        @Expose
        private String scriptURL;
        /**
         * The key is RadioImage with a capital R, unlike the lower-camel keys above. The
         * annotation, not the field name, decides the match, so it must keep the JSON spelling.
         */
        @SerializedName("RadioImage")
        @Expose
        private String radioImage;
        /**
         * Also a capitalized key, StreamURL; a JSON object using streamURL in lower case would
         * leave this field null.
         */
        @SerializedName("StreamURL")
        @Expose
        private String streamURL;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getItemNickname() {
            return itemNickname;
        }

        public void setItemNickname(String itemNickname) {
            this.itemNickname = itemNickname;
        }

        public String getNavBarTitleText() {
            return navBarTitleText;
        }

        public void setNavBarTitleText(String navBarTitleText) {
            this.navBarTitleText = navBarTitleText;
        }

        public String getNavBarStyle() {
            return navBarStyle;
        }

        public void setNavBarStyle(String navBarStyle) {
            this.navBarStyle = navBarStyle;
        }

        public String getNavBarRightButtonType() {
            return navBarRightButtonType;
        }

        public void setNavBarRightButtonType(String navBarRightButtonType) {
            this.navBarRightButtonType = navBarRightButtonType;
        }

        public String getNavBarRightButtonTapLoadScreenNickname() {
            return navBarRightButtonTapLoadScreenNickname;
        }

        public void setNavBarRightButtonTapLoadScreenNickname(String navBarRightButtonTapLoadScreenNickname) {
            this.navBarRightButtonTapLoadScreenNickname = navBarRightButtonTapLoadScreenNickname;
        }

        public String getNavBarRightButtonTapLoadScreenItemId() {
            return navBarRightButtonTapLoadScreenItemId;
        }

        public void setNavBarRightButtonTapLoadScreenItemId(String navBarRightButtonTapLoadScreenItemId) {
            this.navBarRightButtonTapLoadScreenItemId = navBarRightButtonTapLoadScreenItemId;
        }

        public String getNavBarRightButtonTapTransitionType() {
            return navBarRightButtonTapTransitionType;
        }

        public void setNavBarRightButtonTapTransitionType(String navBarRightButtonTapTransitionType) {
            this.navBarRightButtonTapTransitionType = navBarRightButtonTapTransitionType;
        }

        public String getPreventScrollBounce() {
            return preventScrollBounce;
        }

        public void setPreventScrollBounce(String preventScrollBounce) {
            this.preventScrollBounce = preventScrollBounce;
        }

        public String getPagedScreen() {
            return pagedScreen;
        }

        public void setPagedScreen(String pagedScreen) {
            this.pagedScreen = pagedScreen;
        }

        public String getMosaicSetUp() {
            return mosaicSetUp;
        }

        public void setMosaicSetUp(String mosaicSetUp) {
            this.mosaicSetUp = mosaicSetUp;
        }

        public String getGenSize() {
            return genSize;
        }

        public void setGenSize(String genSize) {
            this.genSize = genSize;
        }

        public String getPatterns() {
            return patterns;
        }

        public void setPatterns(String patterns) {
            this.patterns = patterns;
        }

        public String getGenShowTitles() {
            return genShowTitles;
        }

        public void setGenShowTitles(String genShowTitles) {
            this.genShowTitles = genShowTitles;
        }

        public String getGenTitleHorizontalAlignment() {
            return genTitleHorizontalAlignment;
        }

        public void setGenTitleHorizontalAlignment(String genTitleHorizontalAlignment) {
            this.genTitleHorizontalAlignment = genTitleHorizontalAlignment;
        }

        public String getGenTitleVerticalAlignment() {
            return genTitleVerticalAlignment;
        }

        public void setGenTitleVerticalAlignment(String genTitleVerticalAlignment) {
            this.genTitleVerticalAlignment = genTitleVerticalAlignment;
        }

        public String getRandomColor() {
            return randomColor;
        }

        public void setRandomColor(String randomColor) {
            this.randomColor = randomColor;
        }

        /**
         * Returns the live list, empty on an instance made with new and null if the JSON had a
         * null childItems value.
         */
        public List<HomeModal.ChildItem> getChildItems() {
            return childItems;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list show
         * up in this screen too.
         */
        public void setChildItems(List<HomeModal.ChildItem> childItems) {
            this.childItems = childItems;
        }

        public String getDataURL() {
            return dataURL;
        }

        public void setDataURL(String dataURL) {
            this.dataURL = dataURL;
        }

        public String getEmailSubject() {
            return emailSubject;
        }

        public void setEmailSubject(String emailSubject) {
            this.emailSubject = emailSubject;
        }

        public String getEmailMessage() {
            return emailMessage;
        }

        public void setEmailMessage(String emailMessage) {
            this.emailMessage = emailMessage;
        }

        public String getCalendarId() {
            return calendarId;
        }

        public void setCalendarId(String calendarId) {
            this.calendarId = calendarId;
        }

        public String getImageFileName() {
            return imageFileName;
        }

        public void setImageFileName(String imageFileName) {
            this.imageFileName = imageFileName;
        }

        public String getHeaderImageSize() {
            return headerImageSize;
        }

        public void setHeaderImageSize(String headerImageSize) {
            this.headerImageSize = headerImageSize;
        }

        public String getListDescriptionFontColor() {
            return listDescriptionFontColor;
        }

        public void setListDescriptionFontColor(String listDescriptionFontColor) {
            this.listDescriptionFontColor = listDescriptionFontColor;
        }

        public String getListTitleFontColor() {
            return listTitleFontColor;
        }

        public void setListTitleFontColor(String listTitleFontColor) {
            this.listTitleFontColor = listTitleFontColor;
        }

        public String getListRowSeparatorColor() {
            return listRowSeparatorColor;
        }

        public void setListRowSeparatorColor(String listRowSeparatorColor) {
            this.listRowSeparatorColor = listRowSeparatorColor;
        }

        public String getBackgroundImageScale() {
            return backgroundImageScale;
        }

        public void setBackgroundImageScale(String backgroundImageScale) {
            this.backgroundImageScale = backgroundImageScale;
        }

        public String getShowHeaderLabel() {
            return showHeaderLabel;
        }

        public void setShowHeaderLabel(String showHeaderLabel) {
            this.showHeaderLabel = showHeaderLabel;
        }

        public String getShowSaveButton() {
            return showSaveButton;
        }

        public void setShowSaveButton(String showSaveButton) {
            this.showSaveButton = showSaveButton;
        }

        public String getShowOpenButton() {
            return showOpenButton;
        }

        public void setShowOpenButton(String showOpenButton) {
            this.showOpenButton = showOpenButton;
        }

        public String getShowSubmitButton() {
            return showSubmitButton;
        }

        public void setShowSubmitButton(String showSubmitButton) {
            this.showSubmitButton = showSubmitButton;
        }

        public String getScriptURL() {
            return scriptURL;
        }

        public void setScriptURL(String scriptURL) {
            this.scriptURL = scriptURL;
        }

        public String getBackgroundImageNameSmallDevice() {
            return backgroundImageNameSmallDevice;
        }

        public void setBackgroundImageNameSmallDevice(String backgroundImageNameSmallDevice) {
            this.backgroundImageNameSmallDevice = backgroundImageNameSmallDevice;
        }

        public String getBackgroundImageNameLargeDevice() {
            return backgroundImageNameLargeDevice;
        }

        public void setBackgroundImageNameLargeDevice(String backgroundImageNameLargeDevice) {
            this.backgroundImageNameLargeDevice = backgroundImageNameLargeDevice;
        }

        public String getHomeScreenNickname() {
            return homeScreenNickname;
        }

        public void setHomeScreenNickname(String homeScreenNickname) {
            this.homeScreenNickname = homeScreenNickname;
        }

        public String getHomeScreenId() {
            return homeScreenId;
        }

        public void setHomeScreenId(String homeScreenId) {
            this.homeScreenId = homeScreenId;
        }

        public String getRadioImage() {
            return radioImage;
        }

        public void setRadioImage(String radioImage) {
            this.radioImage = radioImage;
        }

        public String getStreamURL() {
            return streamURL;
        }

        public void setStreamURL(String streamURL) {
            this.streamURL = streamURL;
        }

    }

    /**
     * Holds the BT_items array, the only field between the root object and the items.
     */
    public class BTAppConfig {

        /**
         * Empty list on an instance made with new; an empty JSON array gives zero items, so
         * indexing element 0 without a size check throws IndexOutOfBoundsException.
         */
        @SerializedName("BT_items")
        @Expose
        private List<HomeModal.BTItem> bTItems = new ArrayList<HomeModal.BTItem>();

        /**
         * Returns the live item list held by this configuration, not a copy.
         */
        public List<HomeModal.BTItem> getBTItems() {
            return bTItems;
        }

        /**
         * Replaces the item list wholesale; passing null makes getBTItems return null.
         */
        public void setBTItems(List<HomeModal.BTItem> bTItems) {
            this.bTItems = bTItems;
        }

    }

    /**
     * Theme values for an item: nav bar color and style, status bar style and background color,
     * all as strings. Nothing here links a theme to the screens that use it, so matching by itemId
     * or nickname is left to the caller.
     */
    public class BTTheme {

        @SerializedName("itemId")
        @Expose
        private String itemId;
        @SerializedName("itemType")
        @Expose
        private String itemType;
        @SerializedName("itemNickname")
        @Expose
        private String itemNickname;
        @SerializedName("navBarBackgroundColor")
        @Expose
        private String navBarBackgroundColor;
        /**
         * The same key is also read on BTScreen; the two values are held separately, and this
         * class does not decide which one takes effect.
         */
        @SerializedName("navBarStyle")
        @Expose
        private String navBarStyle;
        @SerializedName("statusBarStyle")
        @Expose
        private String statusBarStyle;
        /**
         * Kept as the raw JSON text; a color in a form the caller does not expect will only fail
         * when that caller converts it.
         */
        @SerializedName("backgroundColor")
        @Expose
        private String backgroundColor;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getItemNickname() {
            return itemNickname;
        }

        public void setItemNickname(String itemNickname) {
            this.itemNickname = itemNickname;
        }

        public String getNavBarBackgroundColor() {
            return navBarBackgroundColor;
        }

        public void setNavBarBackgroundColor(String navBarBackgroundColor) {
            this.navBarBackgroundColor = navBarBackgroundColor;
        }

        public String getNavBarStyle() {
            return navBarStyle;
        }

        public void setNavBarStyle(String navBarStyle) {
            this.navBarStyle = navBarStyle;
        }

        public String getStatusBarStyle() {
            return statusBarStyle;
        }

        public void setStatusBarStyle(String statusBarStyle) {
            this.statusBarStyle = statusBarStyle;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

    }

    /**
     * One entry of a screen's childItems: the target screen id, title and icon, tab color, image
     * file name, size and a numeric title switch. The only non-string field is showTitle, so it is
     * the one value whose JSON form is checked while parsing.
     */
    public class ChildItem {

        @SerializedName("itemId")
        @Expose
        private String itemId;
        @SerializedName("itemType")
        @Expose
        private String itemType;
        /**
         * Holds the itemId of the screen to open, as text; nothing here looks it up among
         * BT_screens or checks that such a screen exists.
         */
        @SerializedName("loadScreenWithItemId")
        @Expose
        private String loadScreenWithItemId;
        @SerializedName("titleText")
        @Expose
        private String titleText;
        @SerializedName("iconImage")
        @Expose
        private String iconImage;
        @SerializedName("selectedTabColor")
        @Expose
        private String selectedTabColor;
        /**
         * The key is imageFilename with a lowercase n, while BTScreen reads imageFileName. These
         * are different keys, so copying one annotation onto the other class would stop that value
         * loading.
         */
        @SerializedName("imageFilename")
        @Expose
        private String imageFilename;
        /**
         * Size arrives as text, even when the JSON holds a number, because Gson stores a numeric
         * value here in its string form.
         */
        @SerializedName("size")
        @Expose
        private String size;
        /**
         * An int, unlike the other switches. A missing key leaves 0, and a value that cannot be
         * read as a whole number, such as true, makes Gson throw JsonSyntaxException and the whole
         * document fail to load.
         */
        @SerializedName("showTitle")
        @Expose
        private int showTitle;

        public String getImageFilename() {
            return imageFilename;
        }

        public void setImageFilename(String imageFilename) {
            this.imageFilename = imageFilename;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        /**
         * Returns 0 both for an explicit 0 and for a missing key, so the two cases cannot be told
         * apart from this value alone.
         */
        public int getShowTitle() {
            return showTitle;
        }

        /**
         * Accepts any int; no range is enforced, so callers decide what values other than 0 mean.
         */
        public void setShowTitle(int showTitle) {
            this.showTitle = showTitle;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        /**
         * Returns the raw target id string, or null when the child has no loadScreenWithItemId
         * key.
         */
        public String getLoadScreenWithItemId() {
            return loadScreenWithItemId;
        }

        public void setLoadScreenWithItemId(String loadScreenWithItemId) {
            this.loadScreenWithItemId = loadScreenWithItemId;
        }

        public String getTitleText() {
            return titleText;
        }

        public void setTitleText(String titleText) {
            this.titleText = titleText;
        }

        public String getIconImage() {
            return iconImage;
        }

        public void setIconImage(String iconImage) {
            this.iconImage = iconImage;
        }

        /**
         * Color kept as text like the theme colors; converting it is up to the reader.
         */
        public String getSelectedTabColor() {
            return selectedTabColor;
        }

        public void setSelectedTabColor(String selectedTabColor) {
            this.selectedTabColor = selectedTabColor;
        }

    }

}
