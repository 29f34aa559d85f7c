// Stand-in for Crashlytics Answers' CustomEvent (com.crashlytics.android.answers), which is not served.
// A plain stand-in: a named event with custom attributes.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {

    private final String name;

    public CustomEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name + " " + super.toString();
    }
}
