package grpcbridge

import remote.StreamBase

/** Receives the response headers of [stream]; TaskRunner's last kind debug-logs them. */
class HeaderListener(val stream: StreamBase)
