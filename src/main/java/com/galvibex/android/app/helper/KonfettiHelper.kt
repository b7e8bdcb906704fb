/*
 * Plays a two-sided burst of confetti on a KonfettiView in one of three colour sets: green, purple
 * or yellow. Each public method starts two particle emitters with the same size, shape, speed,
 * lifetime and stream settings. One emitter sits to the left of the view and one to the right, and
 * their direction ranges mirror each other. The three methods differ only in the colour resources
 * they resolve through the given Context. Each call starts new emitters at once and returns
 * without waiting for them.
 */
package com.galvibex.android.app.helper

import android.content.Context
import androidx.core.content.ContextCompat
import com.galvibex.android.app.R
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.ParticleSystem
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class KonfettiHelper {

 companion object {

     fun greenKonfetti (context: Context, viewKonfetti : KonfettiView) {

         // Left emitter: it sits 400 px left of the view's x and a quarter of the view's height
         // below its y, and fires within 280–330°. Because height is an Int, height / 4 truncates,
         // so a height of 1002 gives 250. streamFor(30, 2000L) emits about 30 particles per second
         // for two seconds, so roughly 60 particles. Each particle lives up to 3.5 s and fades
         // out.
         ParticleSystem(viewKonfetti)
             .addColors(
                 listOf(
                     ContextCompat.getColor(context, R.color.gameee_mint),
                     ContextCompat.getColor(context, R.color.spanish_viridian),
                     ContextCompat.getColor(context, R.color.caribbean_green),
                     ContextCompat.getColor(context, R.color.sea_mint)
                 )
             )
             .setDirection(280.0, 330.0)
             .setSpeed(0f, 5f)
             .setFadeOutEnabled(true)
             .setTimeToLive(3500L)
             .addShapes(Shape.Square, Shape.Circle)
             .addSizes(Size(12), Size(8), Size(14))
             .setPosition(viewKonfetti.x - 400f, viewKonfetti.y + viewKonfetti.height / 4)
             .streamFor(30,  2000L)

         // Right emitter: it starts 400 px past the view's right edge (x + width + 400) at the
         // same height as the left one. It aims within 210–260°, so the two streams point back
         // toward each other.
         ParticleSystem(viewKonfetti)
             .addColors(
                 listOf(
                     ContextCompat.getColor(context, R.color.gameee_mint),
                     ContextCompat.getColor(context, R.color.spanish_viridian),
                     ContextCompat.getColor(context, R.color.caribbean_green),
                     ContextCompat.getColor(context, R.color.sea_mint)
                 )
             )
             .setDirection(210.0, 260.0)
             .setSpeed(0f, 5f)
             .setFadeOutEnabled(true)
             .setTimeToLive(3500L)
             .addShapes(Shape.Square, Shape.Circle)
             .addSizes(Size(12), Size(8), Size(14))
             .setPosition(viewKonfetti.x + viewKonfetti.width + 400f, viewKonfetti.y + viewKonfetti.height / 4)
             .streamFor(30,  2000L)
     }

     /**
      * Same two emitters as greenKonfetti, using the four purple colour resources instead.
      */
     fun purpleKonfetti (context: Context, viewKonfetti : KonfettiView) {

         ParticleSystem(viewKonfetti)
             .addColors(
                 listOf(
                     ContextCompat.getColor(context, R.color.light_purple),
                     ContextCompat.getColor(context, R.color.gamee_purple),
                     ContextCompat.getColor(context, R.color.gamee_purple_new),
                     ContextCompat.getColor(context, R.color.sky_purple)
                 )
             )
             .setDirection(280.0, 330.0)
             .setSpeed(0f, 5f)
             .setFadeOutEnabled(true)
             .setTimeToLive(3500L)
             .addShapes(Shape.Square, Shape.Circle)
             .addSizes(Size(12), Size(8), Size(14))
             .setPosition(viewKonfetti.x - 400f, viewKonfetti.y + viewKonfetti.height / 4)
             .streamFor(30,  2000L)

         ParticleSystem(viewKonfetti)
             .addColors(
                 listOf(
                     ContextCompat.getColor(context, R.color.light_purple),
                     ContextCompat.getColor(context, R.color.gamee_purple),
                     ContextCompat.getColor(context, R.color.gamee_purple_new),
                     ContextCompat.getColor(context, R.color.sky_purple)
                 )
             )
             .setDirection(210.0, 260.0)
             .setSpeed(0f, 5f)
             .setFadeOutEnabled(true)
             .setTimeToLive(3500L)
             .addShapes(Shape.Square, Shape.Circle)
             .addSizes(Size(12), Size(8), Size(14))
             .setPosition(viewKonfetti.x + viewKonfetti.width + 400f, viewKonfetti.y + viewKonfetti.height / 4)
             .streamFor(30,  2000L)
     }

     /**
      * Same two emitters as the other methods, but with only three gold and yellow colours.
      */
     fun yellowKonfetti (context: Context, viewKonfetti : KonfettiView) {

         ParticleSystem(viewKonfetti)
             .addColors(
                 listOf(
                     ContextCompat.getColor(context, R.color.munsell),
                     ContextCompat.getColor(context, R.color.gamee_gold),
                     ContextCompat.getColor(context, R.color.lemon)
                 )
             )
             .setDirection(280.0, 330.0)
             .setSpeed(0f, 5f)
             .setFadeOutEnabled(true)
             .setTimeToLive(3500L)
             .addShapes(Shape.Square, Shape.Circle)
             .addSizes(Size(12), Size(8), Size(14))
             .setPosition(viewKonfetti.x - 400f, viewKonfetti.y + viewKonfetti.height / 4)
             .streamFor(30,  2000L)

         ParticleSystem(viewKonfetti)
             .addColors(
                 listOf(
                     ContextCompat.getColor(context, R.color.munsell),
                     ContextCompat.getColor(context, R.color.gamee_gold),
                     ContextCompat.getColor(context, R.color.lemon)
                 )
             )
             .setDirection(210.0, 260.0)
             .setSpeed(0f, 5f)
             .setFadeOutEnabled(true)
             .setTimeToLive(3500L)
             .addShapes(Shape.Square, Shape.Circle)
             .addSizes(Size(12), Size(8), Size(14))
             .setPosition(viewKonfetti.x + viewKonfetti.width + 400f, viewKonfetti.y + viewKonfetti.height / 4)
             .streamFor(30,  2000L)
     }
 }
}
