// Stand-in for protobuf's obfuscated ByteString.
package com.google.protobuf

class l(val bytes: ByteArray)
