package sdk

object SdkSettings {
    private var applicationId: String? = null

    @JvmStatic
    fun getApplicationId(): String? = applicationId

    @JvmStatic
    fun setApplicationId(id: String?) {
        applicationId = id
    }

    // The Graph API version that prefixes dialog paths.
    @JvmStatic
    fun getApiVersion(): String = "v17.0"
}
