/* Stand-in for the Google Cast framework, which no registry here serves: a provider of extra session kinds (the app names none). */
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
