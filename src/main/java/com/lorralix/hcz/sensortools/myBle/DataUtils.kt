/*
 * Builds fixed 20-byte request frames that read or write one attribute of a cluster, and parses
 * attribute read replies into AttrBean. Both builders stamp the shared count into byte 1 and then
 * advance it, so each call uses up one sequence number between 1 and 255. Multi-byte fields are
 * little-endian, low byte first. Replies are parsed from one byte array that may hold several
 * 20-byte frames joined together.
 */
package com.lorralix.hcz.sensortools.myBle

import com.lorralix.hcz.sensortools.bean.AttrBean
import com.lorralix.hcz.sensortools.utils.ArraysUtils

object DataUtils {

    /**
     * Sequence number for the next frame; updateCount keeps it between 1 and 255 and never lets it
     * become 0.
     */
    var count = 1

    /**
     * Read request: bytes 8-9 hold the cluster and bytes 11-12 the attribute, each low byte first,
     * and byte 13 holds the data type; bytes 14-19 stay zero. Example: cluster 0x0406 gives
     * bytes[8]=0x06 and bytes[9]=0x04.
     */
    fun getScanData(cluster: Int,attributes: Int,dataType: Int):ByteArray{
        val bytes = ByteArray(20)
        bytes[0] = 0xa9.toByte()
        bytes[1] = count.toByte()
        bytes[2] = 0x11
        bytes[3] = 0x01
        bytes[4] = 0x02
        bytes[5] = 0x00
        bytes[6] = 0x00
        bytes[7] = 0x01
        bytes[8] = (cluster and 0xff).toByte()
        bytes[9] = (cluster shr 8 and 0xff).toByte()

        bytes[10] = 0x03

        bytes[11] = (attributes and 0xff).toByte()
        bytes[12] = (attributes shr 8 and 0xff).toByte()
        bytes[13] = dataType.toByte()

        updateCount()
        return bytes
    }

    /**
     * Same header as getScanData, but byte 4 is 0x09 and the value sits in bytes 14-15, low byte
     * first. Byte 15 is filled even for one-byte types. Example: newValue 300 gives 0x2C, 0x01,
     * and newValue -2 gives 0xFE, 0xFF.
     */
    fun getUpdateData(cluster: Int,attributes: Int,dataType: Int,newValue:Int):ByteArray{
        val bytes = ByteArray(20)
        bytes[0] = 0xa9.toByte()
        bytes[1] = count.toByte()
        bytes[2] = 0x11
        bytes[3] = 0x01
        bytes[4] = 0x09
        bytes[5] = 0x00
        bytes[6] = 0x00
        bytes[7] = 0x01
        bytes[8] = (cluster and 0xff).toByte()
        bytes[9] = (cluster shr 8 and 0xff).toByte()

        bytes[10] = if ( dataType==0x21 || dataType==0x29){  //两字节数据 长度为5
            0x05
        }else{
            0x04
        }

        bytes[11] = (attributes and 0xff).toByte()
        bytes[12] = (attributes shr 8 and 0xff).toByte()

        bytes[13] = dataType.toByte()

        bytes[14] = (newValue and 0xff).toByte()
        bytes[15] = (newValue shr 8 and 0xff).toByte()

        updateCount()
        return bytes
    }

    /**
     * Runs after each frame is built, so consecutive frames get different numbers; after 255 the
     * next number is 1.
     */
    private  fun updateCount(){
        count++
        if (count > 255) {
            count = 1
        }
    }

    /**
     * Returns null for any frame whose byte 4 is not 0x03. Indexes up to 16 are read every time,
     * so data needs at least 17 bytes. isSupport is true only when byte 13 is zero. The value's
     * type code comes from byte 14 and its bytes start at 15. Unknown type codes leave
     * currentValue and code as AttrBean set them.
     */
    fun handelReadAttrData(data: ByteArray):AttrBean?{
        // 0x03 读  0x09 写
        val up_down=data[4].toInt() and 0xff
        if(up_down!=0x03){
            return  null
        }


        // The frame count is the upper nibble of byte 2, for example 0x21 gives 2.
        val frameCount = (data[2].toInt() and 0xff) shr 4 and 0x0f
        // For 0xf1 data the payload length is cap - 4 bytes.
        val cap=  data[10].toInt() and 0xff
        val  dataType=data[13].toInt() and 0xff
        val  support=dataType==0x00
        val  typeData=data[14].toInt() and 0xff
        val  attributes=(data[11].toInt() and 0xff) or ((data[12].toInt() and 0xff) shl 8)

        val  attr=AttrBean()
        attr.isSupport=support
        attr.attributes=attributes

        val lowData=data[15].toInt() and 0xff
        val  highData=data[16].toInt() and 0xff

        println("frameCount=${frameCount}   attributes=${attributes.toString()}")

        when(typeData){
            0x20->{  //u8
                attr.currentValue=lowData
                println("attr.currentValue=${attr.currentValue}")
            }
            0x21->{  //无符号 2字节
                // Little-endian, so low 0x2C with high 0x01 gives 300.
                attr.currentValue=(highData shl 8) or lowData
                println("attr.currentValue=${attr.currentValue}")
            }

            0x29->{ //有符号of2
                // Passed high byte first, so data[16] is the high byte.
                attr.currentValue = convertBytes2ToValue(data[16], data[15])
                println("attr.currentValue signed =${attr.currentValue}")
            }

            0x30->{  //enum
                attr.currentValue=lowData
                println("attr.currentValue=${attr.currentValue}")
            }

            // Example: cap 26 with frameCount 2 gives a 22-byte buffer. Bytes 15-19 supply the
            // first 5, then the last frame supplies 17 from data[23..39], skipping the first 3
            // bytes of the second frame.
            0xf1->{  //多帧字节数据
                val  codeBytes=ByteArray(cap-4)
                for (i in 0..4) { //第一帧
                    codeBytes[i] = data[i + 15]
                }
                if (frameCount > 1) {
                    for (i in 1 until frameCount) {  //第二帧开始
                        if (i < frameCount - 1) {  //非最后一帧  读取range内长度  不读取偏移位

                            for (j in 0..16) {
                                // Each middle frame adds exactly 17 bytes, read after a 3-byte
                                // skip at the frame's start.
                                codeBytes[5 + (i - 1) * 17 + j] = data[i * 20 + 3 + j]
                            }
                        } else {  //最后一帧 读取至对象结尾
                            val index = 5 + (i - 1) * 17
                            for (j in 0 until (codeBytes.size - index)) {
                                codeBytes[index + j] = data[i * 20 + 3 + j]
                            }
                        }
                    }
                }


                // The hex string is joined with no separator.
                attr.code= ArraysUtils.bytesToHexString(codeBytes,"")
            }
        }
        return  attr
    }

    /**
     * Combines data0 (high) and data1 (low) into a signed 16-bit value. Example: 0xFF, 0xFE gives
     * 0xFFFE, a masked magnitude of 2 and a result of -2. Input 0x80, 0x00 hits the zero case and
     * yields -32768. Values below 0x8000 are returned unchanged.
     */
    fun convertBytes2ToValue(data0: Byte, data1: Byte): Int {
        var value =
            ((data0.toInt() and 0xFF) shl 8) or (data1.toInt() and 0xFF)
        // 检查最高位（符号位）是否为1（负数）
        if (value and 0x8000 != 0) {
            // 是负数，需要计算补码
            value = (value and 0x7FFF).inv() + 1 and 0x7FFF
            if (value == 0) {
                value = 0x8000 // 处理-32768的边界情况
            }
            value = value.inv() + 1
        }
        return value
    }

}
