#!/usr/bin/env python3
"""Writes the content server's audio files (stubs/content/audio/*.m4a): one second of silence as AAC-LC, mono,
44.1 kHz in an MP4 container. Each AAC frame is the 4-byte silent frame (one channel element with no scale-factor
bands, then the end element). Usage: python3 stubs/make_silent_m4a.py stubs/content/audio/*.m4a
"""
import struct, sys

RATE, FRAMES = 44100, 44  # 44 frames of 1024 samples: about one second
FRAME = bytes([0x01, 0x40, 0x20, 0x07])
ASC = bytes([0x12, 0x08])  # AudioSpecificConfig: AAC LC, 44100 Hz, one channel
BITRATE = len(FRAME) * 8 * RATE // 1024


def box(kind, *parts):
    body = b''.join(parts)
    return struct.pack('>I', 8 + len(body)) + kind + body


def full(kind, version_flags, *parts):
    return box(kind, struct.pack('>I', version_flags), *parts)


def descriptor(tag, body):
    return bytes([tag, len(body)]) + body


def m4a():
    duration = FRAMES * 1024
    esds = full(b'esds', 0, descriptor(3, struct.pack('>HB', 1, 0) + descriptor(
        4, bytes([0x40, 0x15]) + struct.pack('>I', 0)[1:] + struct.pack('>II', BITRATE, BITRATE) + descriptor(5, ASC))
        + descriptor(6, b'\x02')))
    mp4a = box(b'mp4a', b'\0' * 6, struct.pack('>H', 1), b'\0' * 8, struct.pack('>HHHHI', 1, 16, 0, 0, RATE << 16), esds)
    matrix = struct.pack('>9I', 0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)

    def moov(offset):
        stbl = box(b'stbl', full(b'stsd', 0, struct.pack('>I', 1), mp4a),
                   full(b'stts', 0, struct.pack('>III', 1, FRAMES, 1024)),
                   full(b'stsc', 0, struct.pack('>IIII', 1, 1, FRAMES, 1)),
                   full(b'stsz', 0, struct.pack('>II', len(FRAME), FRAMES)),
                   full(b'stco', 0, struct.pack('>II', 1, offset)))
        minf = box(b'minf', full(b'smhd', 0, b'\0' * 4),
                   box(b'dinf', full(b'dref', 0, struct.pack('>I', 1), full(b'url ', 1))), stbl)
        mdia = box(b'mdia', full(b'mdhd', 0, struct.pack('>IIIIHH', 0, 0, RATE, duration, 0x55c4, 0)),
                   full(b'hdlr', 0, b'\0' * 4, b'soun', b'\0' * 12, b'SoundHandler\0'), minf)
        tkhd = full(b'tkhd', 3, struct.pack('>IIIII', 0, 0, 1, 0, duration), b'\0' * 8,
                    struct.pack('>hhhH', 0, 0, 0x100, 0), matrix, struct.pack('>II', 0, 0))
        mvhd = full(b'mvhd', 0, struct.pack('>IIII', 0, 0, RATE, duration), struct.pack('>IH', 0x10000, 0x100),
                    b'\0' * 10, matrix, b'\0' * 24, struct.pack('>I', 2))
        return box(b'moov', mvhd, box(b'trak', tkhd, mdia))

    ftyp = box(b'ftyp', b'M4A ', struct.pack('>I', 0), b'M4A isommp42')
    head = ftyp + moov(0)
    return ftyp + moov(len(head) + 8) + box(b'mdat', FRAME * FRAMES)


if __name__ == '__main__':
    for path in sys.argv[1:]:
        open(path, 'wb').write(m4a())
