/*
 * Maps ExoPlayer state constants, paired with a boolean flag, to PlayerState values. In these
 * cases the flag changes the result only for STATE_READY, giving LiveReady when true, while
 * STATE_ENDED with true still gives Ended.
 */
package com.veltavo.videoplayer

import com.google.android.exoplayer2.Player
import com.veltavo.videoplayer.common.core.PlayerState
import org.junit.Assert.assertEquals
import org.junit.Test

/** ExoPlayer's playback states as the app's player states. */
class PlayerStateCodeTest {
    @Test
    fun exoPlayerStatesMapToPlayerStates() {
        assertEquals(PlayerState.Idle, PlayerStateCode(Player.STATE_IDLE, false).toPlayerState())
        assertEquals(PlayerState.Buffering, PlayerStateCode(Player.STATE_BUFFERING, false).toPlayerState())
        assertEquals(PlayerState.Ready, PlayerStateCode(Player.STATE_READY, false).toPlayerState())
        assertEquals(PlayerState.LiveReady, PlayerStateCode(Player.STATE_READY, true).toPlayerState())
        assertEquals(PlayerState.Ended, PlayerStateCode(Player.STATE_ENDED, true).toPlayerState())
    }
}
