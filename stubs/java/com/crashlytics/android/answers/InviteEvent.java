// Stand-in for Crashlytics Answers' InviteEvent (com.crashlytics.android.answers), which is not served.
// A plain stand-in: the invite method kept with the custom attributes.
package com.crashlytics.android.answers;

public class InviteEvent extends AnswersEvent<InviteEvent> {

    public InviteEvent putMethod(String method) {
        attributes.put("method", method);
        return this;
    }
}
