/*
 * Declares integer codes for EVS, AVM and DVR commands, status keys and status values, together
 * with a minimal Binder Stub and Proxy. Going by their names, the constants form groups by prefix:
 * large numbers such as AVM_STATUS, EVS_CAMERA_STATUS or DVR_RECORDE_STATUS name a key or command,
 * and small numbers name its values. Numbers are reused across groups, so a value only has meaning
 * together with the key or command it belongs to. The interface declares no methods, so the Stub
 * answers only the descriptor query and the Proxy carries nothing but the remote binder.
 */
package android.car.hardware.evs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IEvsType extends IInterface
{
    /**
     * APP_CMD_* values 1 to 4 match EVS_CMD_* one for one, but the two ack codes differ: 10401
     * here and 401 for EVS.
     */
    public static final int APP_CMD_ACK = 10401;
    public static final int APP_CMD_FAIL = 3;
    public static final int APP_CMD_RECEIVED = 1;
    public static final int APP_CMD_RUNNING = 2;
    public static final int APP_CMD_SUCCESS = 4;
    /**
     * AVM_OPEN_REASON is the key; the AVM_OPEN_REASON_* values below it run from 0 (NONE) to 6
     * with one reason per number.
     */
    public static final int AVM_OPEN_REASON = 10703;
    public static final int AVM_OPEN_REASON_CAN = 6;
    public static final int AVM_OPEN_REASON_HARDWARE_KEY = 2;
    public static final int AVM_OPEN_REASON_NONE = 0;
    public static final int AVM_OPEN_REASON_RADAR = 5;
    public static final int AVM_OPEN_REASON_REVERSE_GEAR = 3;
    public static final int AVM_OPEN_REASON_TURN_LIGHT = 4;
    public static final int AVM_OPEN_REASON_VOICE = 1;
    /**
     * Several value sets share the AVM_STATUS prefix and overlap: OPEN, REVERSE_ON and SHOW_IP are
     * all 1, and REVERSE_OFF and SHOW_HU are both 0, so the key read alongside decides which set
     * applies.
     */
    public static final int AVM_STATUS = 10700;
    public static final int AVM_STATUS_CLOSE = 2;
    public static final int AVM_STATUS_OPEN = 1;
    public static final int AVM_STATUS_REVERSE_OFF = 0;
    public static final int AVM_STATUS_REVERSE_ON = 1;
    public static final int AVM_STATUS_SHOW_HU = 0;
    public static final int AVM_STATUS_SHOW_IP = 1;
    /**
     * Stream states run CLOSE 1, OPENING 2, OPEN 3; 0 is not defined.
     */
    public static final int AVM_VEDIO_STREAM_CLOSE = 1;
    public static final int AVM_VEDIO_STREAM_OPEN = 3;
    public static final int AVM_VEDIO_STREAM_OPENING = 2;
    /**
     * Only these two constants are negative, so they cannot collide with any status value declared
     * here.
     */
    public static final int BINDER_DIED = -1;
    /**
     * Integer booleans for fields carried as int.
     */
    public static final int BOOL_FALSE = 0;
    public static final int BOOL_TRUE = 1;
    public static final int CAMERA_STREAM_RUNNING = 2;
    public static final int CAMERA_STREAM_STOP = 1;
    public static final int CAMERA_STREAM_TIMEOUT = 3;
    public static final int CAPTURE_STATUS_COMPLETED = 0;
    public static final int CAPTURE_STATUS_ERROR = 1;
    public static final int CAPTURE_STATUS_PHO_FULL_SPACE = 2;
    public static final int CLOSE_AVM_CMD = 2;
    public static final int CLOSE_IP_DISPLAY_SHOW_AVM_CMD = 11102;
    /**
     * Single cameras take 0 to 3, and ALL takes the next number, 4, so these are plain codes and
     * not a bit mask.
     */
    public static final int DVR_CAMERA_TYPE_ALL = 4;
    public static final int DVR_CAMERA_TYPE_BACK = 1;
    public static final int DVR_CAMERA_TYPE_FRONT = 0;
    public static final int DVR_CAMERA_TYPE_LEFT = 2;
    public static final int DVR_CAMERA_TYPE_RIGHT = 3;
    /**
     * DVR_*_CMD codes fill 1001 to 1010 with no gaps and never overlap the AVM command numbers 1
     * to 6.
     */
    public static final int DVR_CAPTURE_CMD = 1004;
    public static final int DVR_CAPTURE_STATUS = 11071;
    public static final int DVR_FORMAT_JPEG = 2;
    public static final int DVR_FORMAT_MPEG_4 = 0;
    public static final int DVR_FORMAT_MPEG_TS = 1;
    public static final int DVR_LANGUAGE_CHINESE = 1;
    public static final int DVR_LANGUAGE_ENGLISH = 0;
    public static final int DVR_RECORDE_STATUS = 11072;
    public static final int DVR_RECORD_EVENT_CMD = 1007;
    public static final int DVR_RECORD_EVENT_COLLISION = 1;
    public static final int DVR_RECORD_EVENT_EMERGENCY = 0;
    public static final int DVR_RECORD_EVENT_SPLIT_TIME = 2;
    public static final int DVR_SET_WATERMARK_SWITCH_CMD = 1008;
    public static final int DVR_START_PREVIEW_CMD = 1001;
    public static final int DVR_START_RECORD_CMD = 1005;
    public static final int DVR_STOP_PREVIEW_CMD = 1002;
    public static final int DVR_STOP_RECORD_CMD = 1006;
    public static final int DVR_SWITCH_PREVIEW_VIEW_CMD = 1003;
    public static final int DVR_UPDATE_GPS_DATA_CMD = 1010;
    public static final int DVR_UPDATE_LANGUAGE_CMD = 1009;
    public static final int EVS_CAMERA_STATUS = 10701;
    /**
     * ERROR is 1 and NORMAL is 2; 0 is not a defined camera status.
     */
    public static final int EVS_CAMERA_STATUS_ERROR = 1;
    public static final int EVS_CAMERA_STATUS_NORMAL = 2;
    public static final int EVS_CAMERA_STREAM_STATUS = 10702;
    public static final int EVS_CMD_ACK = 401;
    public static final int EVS_CMD_FAIL = 3;
    public static final int EVS_CMD_RECEIVED = 1;
    public static final int EVS_CMD_RUNNING = 2;
    public static final int EVS_CMD_SUCCESS = 4;
    public static final int EVS_EXECUTE_CMD_FAILED = -2;
    public static final int GET_AVM_OPEN_REASON_CMD = 4;
    public static final int GET_AVM_STATUS_CMD = 3;
    public static final int GET_CAMERA_STATUS_CMD = 6;
    public static final int GET_CAMERA_STREAM_STATUS_CMD = 5;
    public static final int IP_DISPLAY_AVM_TERMINATED_STATUS = 1170;
    public static final int IP_LVDS_AVM_VEDIO_STREAM_STATUS = 11170;
    public static final int IP_SHOW_TERMINATED_ABNORMALLY = 1;
    public static final int IP_SHOW_TERMINATED_NORMALLY = 0;
    /**
     * Together with CLOSE_AVM_CMD (2) and the GET_*_CMD constants (3 to 6), this gives the AVM
     * command numbers 1 to 6 without gaps.
     */
    public static final int OPEN_AVM_CMD = 1;
    public static final int OPEN_IP_DISPLAY_SHOW_AVM_ACK = 1141;
    public static final int OPEN_IP_DISPLAY_SHOW_AVM_CMD = 11101;
    public static final int OPEN_IP_DISPLAY_SHOW_AVM_CMD_TIMEOUT_STATUS = 11171;
    /**
     * RECORD_STATUS_* values cover 0 to 10, each number used once.
     */
    public static final int RECORD_STATUS_COLLITION_START = 4;
    public static final int RECORD_STATUS_COLLITION_STOP = 5;
    public static final int RECORD_STATUS_EMERGENCY_START = 6;
    public static final int RECORD_STATUS_EMERGENCY_STOP = 7;
    public static final int RECORD_STATUS_ERROR = 3;
    public static final int RECORD_STATUS_EVT_FULL_SPACE = 10;
    public static final int RECORD_STATUS_RECODING = 2;
    public static final int RECORD_STATUS_SDCARD_DAMAGED = 8;
    public static final int RECORD_STATUS_SDCARD_TOO_SLOW = 9;
    public static final int RECORD_STATUS_START = 0;
    public static final int RECORD_STATUS_STOP = 1;
    
    public static abstract class Stub extends Binder implements IEvsType
    {

        private static final java.lang.String DESCRIPTOR = "android.car.hardware.evs.IEvsType";

        public Stub()
        {
            // Lets asInterface in the same process return this object instead of building a Proxy.
            attachInterface(this, "android.car.hardware.evs.IEvsType");
        }
        
        /** Cast an IBinder object into an IEvsType interface, generating a proxy if needed. */
        public static IEvsType asInterface(IBinder obj)
        {
            if(obj == null)
                return null;
            IInterface iin = obj.queryLocalInterface("android.car.hardware.evs.IEvsType");
            if(iin != null && (iin instanceof IEvsType))
                return (IEvsType)iin;
            else
                return new Stub.Proxy(obj);
        }

        public IBinder asBinder()
        {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
        {
            switch(code)
            {
            // No transaction code is defined for this interface, so every code except the
            // descriptor query goes to Binder.onTransact.
            default:
                return super.onTransact(code, data, reply, flags);

            case INTERFACE_TRANSACTION: 
                reply.writeString("android.car.hardware.evs.IEvsType");
                // The break leads to return true, which reports the descriptor query as handled.
                break;
            }
            return true;
        }
        
        /**
         * Holds the remote binder only, since the interface declares no calls for it to forward.
         */
        private static class Proxy implements IEvsType
        {

            public IBinder asBinder()
            {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor()
            {
                return "android.car.hardware.evs.IEvsType";
            }

            private IBinder mRemote;

            Proxy(IBinder remote)
            {
                mRemote = remote;
            }
        }
    }
}
