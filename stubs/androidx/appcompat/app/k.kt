// Stand-in for the outer AppCompat delegate wrapper of the app's localized activities (the other
// obfuscated class of the same library, see h.kt): it adds nothing the app calls, so it hands every
// call to the delegate it wraps.
package androidx.appcompat.app

class k(base: AppCompatDelegate) : h(base, { it })
