/*
 * Four auth provider constants, declared in order: google, facebook, twitter, password.
 */
package com.firebase.ui.auth.core;

public enum SocialProvider {
    google,
    facebook,
    twitter,
    password;
}
