package com.example.blockfinder.architect.engine;

public class VoxelHitResult {
    public boolean isHit() {
        return false;
    }
}
