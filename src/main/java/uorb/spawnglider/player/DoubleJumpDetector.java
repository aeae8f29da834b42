package uorb.spawnglider.player;

/**
 * 双击跳跃检测器
 * 封装双击跳跃检测逻辑
 */
public class DoubleJumpDetector {
    /**
     * 检测是否满足双击跳跃条件
     * 核心原则:捕获"空中"的离散按键事件(上一帧没按，这一帧按了)
     *
     * @param previousJumpPressed 上一帧是否按住跳跃键
     * @param currentJumpPressed 当前是否按住跳跃键
     * @param previousOnGround 上一帧是否在地面
     * @param currentOnGround 当前是否在地面
     * @param airTicks 在空中的时长(tick)
     * @return 是否满足双击跳跃条件
     */
    public static boolean detectDoubleJump(boolean previousJumpPressed, boolean currentJumpPressed,
                                           boolean previousOnGround, boolean currentOnGround, int airTicks) {
        // 1. 必须持续在空中
        if (currentOnGround || previousOnGround) {
            // Both the previous and the current tick must be airborne, so the same press that
            // leaves the ground never counts as the second jump.
            return false;
        }

        // 2. 至少在空中停留一个 tick
        if (airTicks < 1) {
            // With airTicks at 0 the player has just left the ground, and a press in that tick is
            // treated as the first jump.
            return false;
        }

        // 3. 核心边缘检测:上一帧没按，这一帧按了
        return (!previousJumpPressed && currentJumpPressed);
    }
}
