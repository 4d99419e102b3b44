package com.nordalix.morepropulsion.content.engine;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.TextureSheetParticle;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Base for exhaust particles that move with block collision and are removed as soon as a collision shortens their
 * movement.
 */
@OnlyIn(Dist.CLIENT)
public abstract class ContinuousExhaustParticle extends TextureSheetParticle {
    /**
     * Tolerance for floating-point error when comparing requested and actual movement.
     */
    private static final double COLLISION_EPSILON = 1.0E-5D;

    protected ContinuousExhaustParticle(final ClientLevel level, final double x, final double y, final double z) {
        super(level, x, y, z);
    }

    /**
     * Enables physics, advances the particle by {@code emissionPhase} of its current motion and then sets its previous
     * position to the current one. Returns early, leaving the previous position untouched, if that advance collided
     * and removed the particle.
     */
    protected final void initializeContinuousMotion(final float emissionPhase) {
        this.hasPhysics = true;
        // Collision box of 0.12 blocks on each side.
        this.setSize(0.12F, 0.12F);
        // The phase is a fraction of one tick's velocity; 0.5 advances half a tick's motion. A
        // phase of 0 or less skips the advance.
        if (emissionPhase > 0F && !this.moveWithBlockCollision(
                this.xd * emissionPhase,
                this.yd * emissionPhase,
                this.zd * emissionPhase)) {
            return;
        }
        // Previous position equals current, so the first rendered frame does not interpolate from
        // the spawn point.
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
    }

    /**
     * Moves the particle with vanilla collision and removes it if any axis moved less than requested.
     *
     * @return {@code false} if the particle collided and was removed
     */
    protected final boolean moveWithBlockCollision(final double requestedX, final double requestedY,
                                                   final double requestedZ) {
        final double previousX = this.x;
        final double previousY = this.y;
        final double previousZ = this.z;
        this.move(requestedX, requestedY, requestedZ);
        // Any axis moving other than requested, beyond the epsilon, counts as a collision. Vanilla
        // move shortens motion that hits blocks.
        final boolean collided = Math.abs(this.x - previousX - requestedX) > COLLISION_EPSILON
                || Math.abs(this.y - previousY - requestedY) > COLLISION_EPSILON
                || Math.abs(this.z - previousZ - requestedZ) > COLLISION_EPSILON;
        if (collided) {
            this.remove();
            return false;
        }
        return true;
    }
}
