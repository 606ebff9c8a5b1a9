/*
 * Two splash composables each show a visual and then call onEndAnim: the logo variant after a
 * fixed 1500 ms, the Lottie variant 1500 ms after its animation reaches full progress.
 */
package com.zenvalix.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zenvalix.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter

@Composable
fun SplashScreenImage(isPlaying: Boolean, onEndAnim: () -> Unit) {

    Image(
        painter = painterResource(id = R.drawable.logo_orange_new),
        contentDescription = "logo_orange_new",
        modifier = Modifier.height(80.dp).width(80.dp),
        contentScale = ContentScale.Crop
    )
    // Keyed on Unit, the effect starts once on entering composition and is not restarted by
    // recomposition; leaving composition cancels the delay, so onEndAnim is not called.
    LaunchedEffect(Unit) {
        // Emits a single value, so the callback fires once after the delay
        snapshotFlow {
        }
            .collect {
                delay(1500)
                onEndAnim()
            }
    }
}

@Composable
fun ComposableLottieAnimation(isPlaying: Boolean, onEndAnim: () -> Unit) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.splash_anim))
    // Progress runs from 0 to 1 while isPlaying is true; composition is null until the raw
    // resource loads, so nothing plays before then.
    val progress by animateLottieCompositionAsState(composition, isPlaying = isPlaying)
    LottieAnimation(composition = composition, { progress })
    LaunchedEffect(Unit) {
        // Wait until the animation has fully played before signalling the end
        snapshotFlow {
            // snapshotFlow emits only changed values, so once progress rests at 1.0f the filter
            // passes it a single time.
            progress
        }.filter { it == 1.0f }
            .collect {
                // A 2 s animation therefore signals at about 3.5 s.
                delay(1500)
                onEndAnim()
            }
    }
}
