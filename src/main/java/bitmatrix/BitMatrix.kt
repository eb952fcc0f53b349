/*
 * Alias that lets this code name ZXing's BitMatrix without its full package.
 */
package bitmatrix

typealias BitMatrix = com.google.zxing.common.BitMatrix
