/*
 * Moves large byte arrays between processes through anonymous shared memory. One side copies the
 * bytes into a region and hands out a duplicated ParcelFileDescriptor, and the other side reads
 * them back from that descriptor. getDataFd rejects empty input and calls
 * getFileDescriptorFromData, which picks MemoryFile or SharedMemory by SDK level and reaches the
 * hidden getFileDescriptor method through reflection. getDataFromFileDescriptor reads to end of
 * stream into a byte array, while getByteBuffer fills a direct buffer of a size the caller gives.
 * Failures in all three become RuntimeExceptions.
 */
package com.alipay.protocol.util;

import android.os.Build;
import android.os.MemoryFile;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.SharedMemory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.UUID;

public class SharedMemoryUtils {
    private static final String TAG = "SharedMemoryUtils";
    public static final String GET_FILE_DESCRIPTOR = "getFileDescriptor";
    /**
     * Resolved on first use from MemoryFile or SharedMemory, chosen by SDK level, which is fixed
     * for the process. It is then reused by every later call.
     */
    private static Method sGetFileDescriptorMethod;

    public static Parcelable getFileDescriptorFromData(byte[] arr) {
        Log.d(TAG, "enter getFileDescriptorFromData");
        try {
            String name = UUID.randomUUID().toString();
            // API 26 and below use MemoryFile. Higher levels use SharedMemory, which was added in
            // API 27.
            if (Build.VERSION.SDK_INT <= 26) {
                if (sGetFileDescriptorMethod == null) {
                    sGetFileDescriptorMethod = ReflectUtils.getHideMethod(MemoryFile.class, GET_FILE_DESCRIPTOR);
                }
                MemoryFile memoryFile = new MemoryFile(name, arr.length);
                memoryFile.writeBytes(arr, 0, 0, arr.length);

                FileDescriptor invoke = (FileDescriptor)sGetFileDescriptorMethod.invoke(memoryFile);
                // dup gives the caller its own descriptor. Closing the MemoryFile just below
                // therefore does not invalidate the returned one, and the region stays reachable
                // while the duplicate is open.
                ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.dup(invoke);
                Log.d(TAG, "return ParcelFileDescriptor.dup fd=" + parcelFileDescriptor.getFd());

                memoryFile.close();
                return parcelFileDescriptor;
            } else {
                // Newer SDKs: take the descriptor from SharedMemory instead of MemoryFile
                if (sGetFileDescriptorMethod == null) {
                    sGetFileDescriptorMethod = ReflectUtils.getHideMethod(SharedMemory.class, GET_FILE_DESCRIPTOR);
                }
                SharedMemory sharedMemory = SharedMemory.create(name, arr.length);
                ByteBuffer byteBuffer = sharedMemory.mapReadWrite();
                byteBuffer.put(arr, 0, arr.length);
                SharedMemory.unmap(byteBuffer);

                FileDescriptor invoke = (FileDescriptor)sGetFileDescriptorMethod.invoke(sharedMemory);

                ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.dup(invoke);
                // Closing SharedMemory releases only its own descriptor. The duplicate returned to
                // the caller still refers to the region.
                sharedMemory.close();
                return parcelFileDescriptor;
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("big data encode error", e);
        }
    }

    public static byte[] getDataFromFileDescriptor(Parcelable parcel){
        byte[] retArr;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ParcelFileDescriptor pfd = (ParcelFileDescriptor) parcel;
            FileInputStream fis = new FileInputStream(pfd.getFileDescriptor());
            FileChannel fc = fis.getChannel();
            // Reads in 50 KB chunks of 51200 bytes. A 120000-byte region takes three reads of
            // 51200, 51200 and 17600 bytes before read returns -1.
            ByteBuffer buff = ByteBuffer.allocate(50 * 1024);
            while (true) {
                int ret = fc.read(buff);
                if (ret == -1)
                    break;
                bos.write(buff.array(), 0, ret);
                // clear resets the position so that the next read fills the buffer from index 0,
                // matching the array offset used in bos.write.
                buff.clear();
            }
            retArr = bos.toByteArray();
            bos.close();
            fis.close();
            // The descriptor is closed here, so a given ParcelFileDescriptor can be read through
            // this method only once.
            pfd.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("big data decode error", e);
        }
        return retArr;
    }

    public static ByteBuffer getByteBuffer(Parcelable parcel, int length) {
        ByteBuffer buff;
        try {
            Log.d(TAG, "getByteBuffer capacity =" +length );
            ParcelFileDescriptor pfd = (ParcelFileDescriptor) parcel;
            FileInputStream fis = new FileInputStream(pfd.getFileDescriptor());
            FileChannel fc = fis.getChannel();
            // The caller supplies the capacity, and the loop reads until end of stream or until
            // the buffer is full. The returned buffer is not flipped, so its position sits after
            // the last byte read.
            buff = ByteBuffer.allocateDirect(length);
            while (true) {
                int ret = fc.read(buff);
                if (ret == -1 || !buff.hasRemaining()) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("big data decode error", e);
        }
        return buff;
    }

    public static Parcelable getDataFd(byte[] arr) {
        // Null or empty input returns null instead of throwing, so callers must handle a null
        // result. Other failures surface as the RuntimeException thrown by
        // getFileDescriptorFromData.
        if (arr == null || arr.length == 0) {
            Log.e(TAG, "arr is null");
            return null;
        }
        Parcelable fd = getFileDescriptorFromData(arr);
        if (fd == null) {
            Log.e(TAG, "get fd fail");
        }
        return fd;
    }
}
