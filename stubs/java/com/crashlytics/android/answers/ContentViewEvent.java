// Stand-in for Crashlytics Answers' ContentViewEvent (com.crashlytics.android.answers), which is not served.
// A plain stand-in: content name and type kept with the custom attributes.
package com.crashlytics.android.answers;

public class ContentViewEvent extends AnswersEvent<ContentViewEvent> {

    public ContentViewEvent putContentName(String contentName) {
        attributes.put("contentName", contentName);
        return this;
    }

    public ContentViewEvent putContentType(String contentType) {
        attributes.put("contentType", contentType);
        return this;
    }
}
