/*
 * An ID3 frame pairs an id with its body bytes. Metadata holds a tag's decoded frames.
 */
package metadata

class Id3Frame(val id: String, val data: ByteArray)

class Metadata(val frames: List<Id3Frame>)
