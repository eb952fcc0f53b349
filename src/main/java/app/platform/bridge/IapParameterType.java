/*
 * Defines an enum whose only constant is IAPParameters.
 */
package app.platform.bridge;

public enum IapParameterType {
    IAPParameters
}
