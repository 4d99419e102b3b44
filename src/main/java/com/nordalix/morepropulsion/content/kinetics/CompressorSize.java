package com.nordalix.morepropulsion.content.kinetics;

/**
 * Flow area is radius squared, and the stress impact is 8 per unit of that area.
 */
public enum CompressorSize {
    SMALL(0.75D, 4.5D),
    STANDARD(1.0D, 8.0D),
    LARGE(1.5D, 18.0D),
    MONSTROUS(2.0D, 32.0D);

    private final double radius;
    private final double stressImpact;

    CompressorSize(final double radius, final double stressImpact) {
        this.radius = radius;
        this.stressImpact = stressImpact;
    }

    public double radius() {
        return this.radius;
    }

    public float visualScale() {
        return (float) (this.radius / STANDARD.radius);
    }

    public double stressImpact() {
        return this.stressImpact;
    }
}
