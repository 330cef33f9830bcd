/*
 * Client base for the SMS Retriever API. The static block builds one key, one ApiClientBuilder
 * with argument 7 and, from them, an API descriptor named SmsRetriever.API, before any constructor
 * runs. Both constructors pass that descriptor with e_2.t and k_2.c to l_2. The Activity form
 * passes the activity twice, and the Context form passes null in its place.
 */
package sms.retriever;

import app.api.ApiClientBuilder;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.i;
import com.google.android.gms.common.api.k_2;
import com.google.android.gms.common.api.l_2;

public abstract class SmsRetrieverClient extends l_2 {
    private static final i API;
    private static final a_2 CLIENT_BUILDER;
    private static final h_2 CLIENT_KEY;

    public SmsRetrieverClient(Activity activity) {
        super(activity, activity, API, e_2.t, k_2.c);
    }

    public SmsRetrieverClient(Context context) {
        super(context, null, API, e_2.t, k_2.c);
    }

    static {
        h_2 clientKey;
        clientKey = new h_2();
        CLIENT_KEY = clientKey;
        ApiClientBuilder clientBuilder;
        clientBuilder = new ApiClientBuilder(7);
        CLIENT_BUILDER = clientBuilder;
        API = new i("SmsRetriever.API", clientBuilder, clientKey);
    }
}
