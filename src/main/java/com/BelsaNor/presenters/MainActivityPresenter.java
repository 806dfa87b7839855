/*
 * Drives the home screen. initialize sets up a share dialog and, when the network is up, fetches
 * app data in the background. It parses that data with Gson, keeps the stream address of any radio
 * screen and hands the first screen's child items to the view. Every result goes back through the
 * MainActivityInterface the presenter was built with, whose context must be an Activity. Item
 * clicks are routed by item id to the live stream, the scheduler or a Facebook link share. Share
 * results arrive only if the hosting activity forwards onActivityResult, and initialize must run
 * before any share or result forwarding.
 */
package com.BelsaNor.presenters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import com.BelsaNor.R;
import com.BelsaNor.Size;
import com.BelsaNor.constant.Constant;
import com.BelsaNor.homemodals.HomeModal;
import com.BelsaNor.interfaces.MainActivityInterface;
import com.BelsaNor.network.NetworkAvailablity;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class MainActivityPresenter {
    MainActivityInterface mainActivityInterface;

    /**
     * Created in initFacebook and null until initialize runs, so calling onActivityResult before
     * that throws NullPointerException.
     */
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    /**
     * Set only when a fetched screen has the advanced radio item type; until then it is null and
     * is passed as is to openLiveStream.
     */
    private String streamUrl;

    public MainActivityPresenter(MainActivityInterface mainActivityInterface) {
        this.mainActivityInterface = mainActivityInterface;
    }

    public void initialize() {
        initFacebook();
        fetchMainScreenContent();
    }

    /**
     * With no connection the request is never made, only the not-connected message is shown, and
     * nothing retries.
     */
    private void fetchMainScreenContent() {
        if (NetworkAvailablity.checkNetworkStatus(mainActivityInterface.context()))
            callHomeWS();
        else
            mainActivityInterface.showMessage(mainActivityInterface.context().getString(R.string.intent_not_connected_msg));
    }

    private void initFacebook() {
        callbackManager = CallbackManager.Factory.create();
        // The cast needs context() to return an Activity, otherwise it throws ClassCastException.
        shareDialog = new ShareDialog((Activity) mainActivityInterface.context());
        // The callback is tied to callbackManager, so it fires only for results forwarded through
        // onActivityResult.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                mainActivityInterface.showShareSuccessMessage(mainActivityInterface.context().getString(R.string.shared_success));
            }

            @Override
            public void onCancel() {
                // Cancellation is reported through the error channel with a fixed string, not
                // through the success message.
                mainActivityInterface.showFacebookShareErrorMessage(mainActivityInterface.context().getString(R.string.share_canceled));
            }

            @Override
            public void onError(FacebookException error) {
                mainActivityInterface.showFacebookShareErrorMessage(error.getMessage());
                error.printStackTrace();
            }
        });
    }

    private void renderUI(List<HomeModal.ChildItem> childItems) {
        mainActivityInterface.renderUI(childItems);
    }

    private void callHomeWS() {
        AsyncTask<String, String, String> _Task = new AsyncTask<String, String, String>() {
            // Holds the body read on the worker thread; doInBackground always returns null, so
            // onPostExecute reads this field instead of its argument. It stays empty when the
            // request fails.
            String _responseMain = "";

            @Override
            protected void onPreExecute() {
                // Runs on the UI thread before the request, and every onPostExecute path hides the
                // loader again.
                Constant.showLoader(mainActivityInterface.context());
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    String mUrl = "https://radio-backend.example/api/app/?command=getAppData&appGuid=YOUR_APP_GUID&apiKey=YOUR_API_KEY&apiSecret=YOUR_API_SECRET";

                    // Query string carries the API credentials, so only the base address is logged
                    System.out.println("URL: " + mUrl.split("\\?")[0]);
                    URL url = new URL(mUrl);

                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    // Both timeouts are 30000 ms; a stalled connect or read ends as an IOException
                    // caught below.
                    urlConnection.setReadTimeout(30000);
                    urlConnection.setConnectTimeout(30000);
                    urlConnection.setRequestMethod("GET");

                    int responseCode = urlConnection.getResponseCode();

                    // HttpURLConnection throws IOException here for error status codes, so only a
                    // successful body reaches the reader and a failure leaves the body empty.
                    InputStream inputStream = urlConnection.getInputStream();
                    BufferedReader rd = new BufferedReader(new InputStreamReader(inputStream));
                    String line;
                    StringBuffer contentAsString = new StringBuffer();
                    try {
                        // readLine drops line breaks, so a multi-line body is joined into one
                        // line, which does not affect JSON parsing.
                        while ((line = rd.readLine()) != null) {
                            contentAsString.append(line);
                        }
                    } finally {
                        // Placed in finally so the reader and connection are released even when
                        // reading throws.
                        rd.close();
                        urlConnection.disconnect();
                    }
                    _responseMain = contentAsString.toString();
                    System.out.println("Final response Code : " + responseCode);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                Constant.hideLoader();
                System.out.println("Final response of Home API: " + _responseMain);
                // An empty body from a failed request goes to the else branch and shows Server
                // Error.
                if (_responseMain != null && !_responseMain.equalsIgnoreCase("")) {
                    try {
                        Gson gson = new Gson();
                        HomeModal mHomeModal = gson.fromJson(_responseMain, HomeModal.class);
                        // Only the first item of the app config is examined; an empty list or a
                        // missing object throws and is reported below as Server Error.
                        int size = mHomeModal.getBTAppConfig().getBTItems().get(0).getBTScreens().size();
                        for (int i = 0; i < size; i++) {
                            // The match ignores case, and if several screens match, the last one's
                            // stream address wins.
                            if (mHomeModal.getBTAppConfig().getBTItems().get(0).getBTScreens().get(i).getItemType()
                                    .equalsIgnoreCase("DAS_AdvancedRadio")) {
                                streamUrl = mHomeModal.getBTAppConfig().getBTItems().get(0).
                                        getBTScreens().get(i).getStreamURL();
                                System.out.println("Stream URL : "+streamUrl);
                            }
                        }
                        // Child items always come from the first screen, whichever screen supplied
                        // the stream address.
                        List<HomeModal.ChildItem> childItems = mHomeModal.getBTAppConfig().getBTItems().get(0).getBTScreens().get(0).getChildItems();
                        // A null or empty list renders nothing and shows no message.
                        if (childItems != null && childItems.size() > 0)
                            renderUI(childItems);
                    } catch (Exception e) {
                        // Any parse or navigation failure ends here, and the loader was already
                        // hidden at the top of this method.
                        e.printStackTrace();
                        mainActivityInterface.showMessage("Server Error");
                        Constant.hideLoader();
                    }
                } else {
                    mainActivityInterface.showMessage("Server Error");
                    Constant.hideLoader();
                }

            }

        };
        // From Honeycomb on, the thread pool executor lets this task run alongside other tasks;
        // older releases use plain execute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            _Task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (String[]) null);
        else
            _Task.execute((String[]) null);
    }

    private void shareFacebook() {
        // If the dialog cannot show link content, the call does nothing and no callback fires.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle(mainActivityInterface.context().getString(R.string.app_name))
                    .setContentDescription("Content Description")
                    .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.example.radio"))
                    .build();
            shareDialog.show(linkContent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void shareViaFacebook() {
        shareFacebook();
    }

    /**
     * Maps an index from 0 to 15 onto a 4-by-4 grid: the first value is 4 minus size/4 and the
     * second is 4 minus size%4. For example, 6 gives 4-1=3 and 4-2=2, which is Size(3f, 2f). Any
     * other index returns null.
     */
    public Size getSize(int size) {
        Size retVal = null;
        switch (size) {
            case 0:
                retVal = new Size(4f, 4f);
                break;
            case 1:
                retVal = new Size(4f, 3f);
                break;
            case 2:
                retVal = new Size(4f, 2f);
                break;
            case 3:
                retVal = new Size(4f, 1f);
                break;
            case 4:
                retVal = new Size(3f, 4f);
                break;
            case 5:
                retVal = new Size(3f, 3f);
                break;
            case 6:
                retVal = new Size(3f, 2f);
                break;
            case 7:
                retVal = new Size(3f, 1f);
                break;
            case 8:
                retVal = new Size(2f, 4f);
                break;
            case 9:
                retVal = new Size(2f, 3f);
                break;
            case 10:
                retVal = new Size(2f, 2f);
                break;
            case 11:
                retVal = new Size(2f, 1f);
                break;
            case 12:
                retVal = new Size(1f, 4f);
                break;
            case 13:
                retVal = new Size(1f, 3f);
                break;
            case 14:
                retVal = new Size(1f, 2f);
                break;
            case 15:
                retVal = new Size(1f, 1f);
                break;
            default:
                break;
        }
        return retVal;
    }

    /**
     * Compares the item id against three fixed ids, and any other id shows Click not defined. The
     * live stream branch passes streamUrl, which is null if no radio screen has been parsed yet.
     */
    public void onItemClicked(HomeModal.ChildItem item) {
        System.out.println("item Id : " + item.getItemId());
        if ("EDCAFA2B443E3B2A5948449".equals(item.getItemId())) {
            mainActivityInterface.openLiveStream(streamUrl);
        } else if("8675F6CC531B0F7FBDC8895".equals(item.getItemId())){
            mainActivityInterface.openScheduler();
        }else if("974FE2852201CEAF3899DDC".equals(item.getItemId())) {
            shareViaFacebook();
        }else {
            mainActivityInterface.showMessage("Click not defined");
        }
    }
}
