// Stand-in for the missing ValneVex.ScaleSync.Action of the scale sync SDK (no source in the tree): the task
// direction passed to SyncSDK.ExecTask, as its integer code.
package ValneVex.ScaleSync;

public enum Action {
    UpLoad(0),
    DownLoad(1);

    private final int value;

    Action(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
