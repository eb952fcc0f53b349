package sdk

object SdkSettings {
    /**
     * Null until set, and setting null clears it.
     */
    private var applicationId: String? = null

    @JvmStatic
    fun getApplicationId(): String? = applicationId

    @JvmStatic
    fun setApplicationId(id: String?) {
        applicationId = id
    }

    // The version that prefixes dialog paths: a setting the app makes.
    private var apiVersion: String? = null

    @JvmStatic
    fun getApiVersion(): String? = apiVersion

    @JvmStatic
    fun setApiVersion(version: String?) {
        apiVersion = version
    }
}
