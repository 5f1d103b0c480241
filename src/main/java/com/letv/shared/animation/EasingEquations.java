/*
 * Supplies stateless easing curves that map elapsed time to an animated value. Each takes elapsed
 * time t, start value b, total change c and duration d, and returns about b at t = 0 and about b +
 * c at t = d. In variants start slow and Out variants end slow. InOut variants other than the sine
 * one split the duration in half, running an In curve to the midpoint and an Out curve after it.
 * No input is checked: d = 0 yields NaN or infinity rather than an exception, and t outside 0..d
 * extrapolates.
 */
package com.letv.shared.animation;

public class EasingEquations {
    /**
     * Straight line. With b = 0 and c = 100, t = d/2 returns 50.
     */
    public static float linearTween(float t, float b, float c, float d) {
        return ((c * t) / d) + b;
    }

    public static float easeInQuad(float t, float b, float c, float d) {
        float t2 = t / d;
        return ((c * t2) * t2) + b;
    }

    /**
     * With d = 10, c = 100 and b = 0, t = 5 gives t2 = 0.5 and -100*0.5*(-1.5) = 75, already past
     * halfway.
     */
    public static float easeOutQuad(float t, float b, float c, float d) {
        float t2 = t / d;
        return (((-c) * t2) * (t2 - 2.0f)) + b;
    }

    public static float easeInOutQuad(float t, float b, float c, float d) {
        // t2 counts half-durations, so values below 1 fall in the first half. With d = 10 and c =
        // 100, t = 2.5 gives t2 = 0.5 and 50*0.25 = 12.5.
        float t2 = t / (d / 2.0f);
        if (t2 < 1.0f) {
            return (((c / 2.0f) * t2) * t2) + b;
        }
        // At t = d, t2 becomes 1 and -50*(1*(-1) - 1) = 100, ending at b + c.
        t2 -= 1.0f;
        return (((-c) / 2.0f) * ((t2 * (t2 - 2.0f)) - 1.0f)) + b;
    }

    public static float easeInCubic(float t, float b, float c, float d) {
        t /= d;
        return (((c * t) * t) * t) + b;
    }

    public static float easeOutCubic(float t, float b, float c, float d) {
        // Shifting t to run from -1 to 0 makes t³ + 1 rise from 0 to 1. At t = d/2 it gives
        // 0.875*c.
        t = (t / d) - 1.0f;
        return c * (((t * t) * t) + 1.0f) + b;
    }

    public static float easeInOutCubic(float t, float b, float c, float d) {
        t /= d / 2.0f;
        if (t < 1.0f) {
            return (c / 2.0f) * ((t * t) * t) + b;
        }
        // Subtracting 2 maps the second half, 1..2, onto -1..0. With d = 20 and c = 100, t = 15
        // gives -0.5 and 50*(-0.125 + 2) = 93.75.
        t -= 2.0f;
        return (c / 2.0f) * (((t * t) * t) + 2.0f) + b;
    }

    public static float easeInQuart(float t, float b, float c, float d) {
        t /= d;
        return ((c * t) * (t * (t * t))) + b;
    }

    public static float easeOutQuart(float t, float b, float c, float d) {
        t = (t / d) - 1.0f;
        return (-c) * ((t * (t * (t * t))) - 1.0f) + b;
    }

    public static float easeInOutQuart(float t, float b, float c, float d) {
        t /= d / 2.0f;
        if (t < 1.0f) {
            return (c / 2.0f) * (t * (t * (t * t))) + b;
        }
        t -= 2.0f;
        return ((-c) / 2.0f) * ((t * (t * (t * t))) - 2.0f) + b;
    }

    public static float easeInQuint(float t, float b, float c, float d) {
        t /= d;
        return ((c * t) * (t * (t * (t * t)))) + b;
    }

    public static float easeOutQuint(float t, float b, float c, float d) {
        t = (t / d) - 1.0f;
        return c * ((t * (t * (t * (t * t)))) + 1.0f) + b;
    }

    public static float easeInOutQuint(float t, float b, float c, float d) {
        t /= d / 2.0f;
        if (t < 1.0f) {
            return (c / 2.0f) * (t * (t * (t * (t * t)))) + b;
        }
        t -= 2.0f;
        return (c / 2.0f) * ((t * (t * (t * (t * t)))) + 2.0f) + b;
    }

    public static float easeInSine(float t, float b, float c, float d) {
        // The angle goes from 0 to π/2 as t goes from 0 to d, so the cosine falls from 1 to 0 and
        // the result rises from b to b + c.
        return ((-c) * ((float) Math.cos(((double) (t / d)) * 1.5707963267948966d))) + c + b;
    }

    public static float easeOutSine(float t, float b, float c, float d) {
        return (c * ((float) Math.sin(((double) (t / d)) * 1.5707963267948966d))) + b;
    }

    public static float easeInOutSine(float t, float b, float c, float d) {
        // Uses half a cosine period across the whole duration instead of a midpoint branch. At t =
        // d/2 the cosine is 0, giving b + c/2.
        return ((-c) / 2.0f) * ((float) (Math.cos((3.141592653589793d * ((double) t)) / ((double) d)) - 1.0d)) + b;
    }

    public static float easeInExpo(float t, float b, float c, float d) {
        // At t = 0 the exponent is -10, so the result is b + c/1024, not exactly b.
        return (c * ((float) Math.pow(2.0d, (double) (10.0f * ((t / d) - 1.0f))))) + b;
    }

    public static float easeOutExpo(float t, float b, float c, float d) {
        // At t = d the result is b + c*(1 - 1/1024), just short of b + c.
        return (c * ((float) (-Math.pow(2.0d, (double) ((-10.0f * t) / d)) + 1.0d))) + b;
    }

    public static float easeInOutExpo(float t, float b, float c, float d) {
        t /= d / 2.0f;
        if (t < 1.0f) {
            return ((c / 2.0f) * ((float) Math.pow(2.0d, (double) (10.0f * (t - 1.0f))))) + b;
        }
        t -= 1.0f;
        return ((c / 2.0f) * ((float) (-Math.pow(2.0d, (double) (-10.0f * t)) + 2.0d))) + b;
    }

    public static float easeInCirc(float t, float b, float c, float d) {
        t /= d;
        // For t beyond d, 1 - t*t goes negative and Math.sqrt returns NaN.
        return -c * (((float) Math.sqrt((double) (1.0f - (t * t)))) - 1.0f) + b;
    }

    public static float easeOutCirc(float t, float b, float c, float d) {
        t = (t / d) - 1.0f;
        return c * ((float) Math.sqrt((double) (1.0f - (t * t)))) + b;
    }

    public static float easeInOutCirc(float t, float b, float c, float d) {
        t /= d / 2.0f;
        if (t < 1.0f) {
            return ((-c) / 2.0f) * (((float) Math.sqrt((double) (1.0f - (t * t)))) - 1.0f) + b;
        }
        t -= 2.0f;
        return (c / 2.0f) * ((float) (Math.sqrt((double) (1.0f - (t * t))) + 1.0d)) + b;
    }
}
