/* Stand-in for the server-side ad insertion listener (com.veltavo.ads.ssai), a library the first commit
 * doesn't hold: the interactive ads overlay is handed one; the first commit calls none of its members. */
package com.veltavo.ads.ssai

/** Listens to the server-side inserted ads of a stream. */
interface SsaiListener
