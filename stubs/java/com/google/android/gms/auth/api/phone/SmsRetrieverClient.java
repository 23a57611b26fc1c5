// Stand-in for com.google.android.gms.auth.api.phone.SmsRetrieverClient
// (play-services-auth-api-phone): Google Play services do not run on this host. Starting the
// retriever succeeds at once; the code then arrives as an SMS_RETRIEVED broadcast.
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {
    public Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
    }
}
