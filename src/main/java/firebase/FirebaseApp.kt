package firebase

/** A named app; [getInstance] finds the one registered under a name by [initializeApp]. */
class FirebaseApp private constructor(val name: String) {
    companion object {
        private val apps = HashMap<String, FirebaseApp>()

        /**
         * Initializing a name already in use returns the existing app, not a new one.
         */
        fun initializeApp(name: String): FirebaseApp = synchronized(apps) { apps.getOrPut(name) { FirebaseApp(name) } }

        /**
         * Throws for a name never initialized.
         */
        fun getInstance(name: String): FirebaseApp =
            synchronized(apps) { apps[name] } ?: throw IllegalStateException("FirebaseApp $name doesn't exist.")
    }
}
