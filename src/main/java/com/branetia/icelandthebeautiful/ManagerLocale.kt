package com.branetia.icelandthebeautiful

import android.content.Context

// Return the language code of the locale in the current resources configuration.
class ManagerLocale {
    fun getLocaleCode(context: Context): String {
        // Only the language part is returned; for an en-GB locale this gives "en".
        return context.resources.configuration.locale.language
    }
}
