#!/usr/bin/env python3
"""Writes a plain placeholder PNG: one solid colour, with an optional solid inner rectangle.
Usage: tools/png.py OUT.png WIDTH HEIGHT RRGGBB [RRGGBB-inner]"""
import struct, sys, zlib
out, w, h, c = sys.argv[1], int(sys.argv[2]), int(sys.argv[3]), bytes.fromhex(sys.argv[4])
inner = bytes.fromhex(sys.argv[5]) if len(sys.argv) > 5 else c
rows = b''.join(b'\0' + b''.join(inner if w // 4 <= x < w - w // 4 and h // 4 <= y < h - h // 4 else c
                                 for x in range(w)) for y in range(h))
chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
open(out, 'wb').write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
                      + chunk(b'IDAT', zlib.compress(rows)) + chunk(b'IEND', b''))
