#!/usr/bin/env python3
"""Stand-in for the three servers the app is sent to by NetworkModule, served together on 127.0.0.1:

- the insurer's portal (api/WissenService): customer centres by zip/city or by distance, a centre's
  detail page, health courses by zip or by distance, and the two region lists;
- the AR content server (api/ArService.covers()): cover.json and the zip packages it points to; the
  cover package and every edition are zipped on request from the folders in data/ar/;
- the analytics server (de.rentevex.libs.ar.api.TrackerService): records what it receives;
  GET /_recorded (only here, for tests) returns the recorded requests as JSON.

Usage: python3 stubs/server/server.py --port N   (N = 0 picks a free port)
Prints one line "listening on http://127.0.0.1:PORT/" once it accepts requests.
Standard library only. Data: stubs/server/data/ (layout and file shapes: README.md beside this file).
"""

import argparse
import io
import json
import math
import os
import re
import struct
import threading
import time
import wave
import zipfile
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import unquote

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data')
AR_DIR = os.path.join(DATA, 'ar')
PORTAL_DIR = os.path.join(DATA, 'portal')
# Fixed entry date, so the same folder always gives the same zip (and the same size in the catalogue).
ZIP_DATE = (2016, 1, 1, 0, 0, 0)

recorded = []
recorded_lock = threading.Lock()


def load_json(path):
    with open(path, encoding='utf-8') as f:
        return json.load(f)


# ---------------------------------------------------------------- generated media (*.gen files)

def png(width, height, rgb):
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    rows = b''.join(b'\x00' + bytes(rgb) * width for _ in range(height))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))


def jpg(width, height, rgb):
    """Baseline JPEG of one colour: every 8x8 block carries only its DC value (quantiser 1)."""
    r, g, b = rgb
    ycc = [0.299 * r + 0.587 * g + 0.114 * b,
           -0.1687 * r - 0.3313 * g + 0.5 * b + 128,
           0.5 * r - 0.4187 * g - 0.0813 * b + 128]
    dcs = [8 * (int(round(v)) - 128) for v in ycc]
    cats = sorted({0} | {abs(d).bit_length() for d in dcs})
    dc_code = {cat: (i, 3) for i, cat in enumerate(cats)}  # canonical codes 000, 001, ... (length 3)
    bits = []

    def put(value, length):
        bits.extend((value >> (length - 1 - i)) & 1 for i in range(length))

    previous = [0, 0, 0]
    for _ in range(((width + 7) // 8) * ((height + 7) // 8)):
        for c in range(3):
            diff, previous[c] = dcs[c] - previous[c], dcs[c]
            cat = abs(diff).bit_length()
            put(*dc_code[cat])
            if cat:
                put(diff if diff > 0 else diff + (1 << cat) - 1, cat)
            put(0, 1)  # AC: end of block
    bits.extend([1] * (-len(bits) % 8))
    scan = bytearray()
    for i in range(0, len(bits), 8):
        byte = int(''.join(map(str, bits[i:i + 8])), 2)
        scan += bytes([byte, 0]) if byte == 0xFF else bytes([byte])

    def segment(marker, data):
        return struct.pack('>BBH', 0xFF, marker, len(data) + 2) + data
    counts = [0] * 16
    counts[2] = len(cats)
    dht_dc = bytes([0x00]) + bytes(counts) + bytes(cats)
    dht_ac = bytes([0x10, 1] + [0] * 15 + [0x00])
    return (b'\xff\xd8' + segment(0xE0, b'JFIF\x00\x01\x01\x00\x00\x01\x00\x01\x00\x00')
            + segment(0xDB, bytes([0]) + bytes([1] * 64))
            + segment(0xC0, struct.pack('>BHHB', 8, height, width, 3) + bytes([1, 0x11, 0, 2, 0x11, 0, 3, 0x11, 0]))
            + segment(0xC4, dht_dc + dht_ac)
            + segment(0xDA, bytes([3, 1, 0, 2, 0, 3, 0, 0, 63, 0])) + bytes(scan) + b'\xff\xd9')


def wav(seconds, frequency):
    rate = 8000
    frames = int(rate * seconds)
    samples = b''.join(struct.pack('<h', int(9000 * math.sin(2 * math.pi * frequency * i / rate)
                                             * min(1.0, i / 400, (frames - i) / 400)))
                       for i in range(frames))
    out = io.BytesIO()
    with wave.open(out, 'wb') as w:
        w.setnchannels(1)
        w.setsampwidth(2)
        w.setframerate(rate)
        w.writeframes(samples)
    return out.getvalue()


class Bits:
    """Bit writer for H.264 headers (u(n), ue(v)) that turns the bits into a NAL unit."""

    def __init__(self):
        self.bits = []

    def u(self, value, length):
        self.bits.extend((value >> (length - 1 - i)) & 1 for i in range(length))
        return self

    def ue(self, value):
        return self.u(value + 1, 2 * (value + 1).bit_length() - 1)

    def align_zero(self):
        self.bits.extend([0] * (-len(self.bits) % 8))
        return self

    def trailing(self):
        self.bits.append(1)
        return self.align_zero()

    def nal(self, header):
        data = bytes(int(''.join(map(str, self.bits[i:i + 8])), 2) for i in range(0, len(self.bits), 8))
        out, zeros = bytearray([header]), 0
        for byte in data:  # emulation prevention
            if zeros >= 2 and byte <= 3:
                out.append(3)
                zeros = 0
            out.append(byte)
            zeros = zeros + 1 if byte == 0 else 0
        return bytes(out)


def mp4(seconds, width, height, rgb):
    """One-frame H.264 (Baseline, I_PCM macroblocks) video of one colour in an MP4 container, shown
    for the given number of seconds."""
    mbw, mbh = (width + 15) // 16, (height + 15) // 16
    # sequence parameter set: Baseline, level 1.0, frame size in macroblocks, no cropping, no VUI
    sps = (Bits().u(66, 8).u(0xC0, 8).u(10, 8).ue(0).ue(0).ue(2).ue(1).u(0, 1)
           .ue(mbw - 1).ue(mbh - 1).u(1, 1).u(1, 1).u(0, 1).u(0, 1).trailing())
    # picture parameter set: CAVLC, one slice group, QP 26 (the se(0) values are written as ue(0))
    pps = (Bits().ue(0).ue(0).u(0, 1).u(0, 1).ue(0).ue(0).ue(0).u(0, 1).u(0, 2)
           .ue(0).ue(0).ue(0).u(1, 1).u(0, 1).u(0, 1).trailing())
    r, g, b = rgb
    y = max(1, int(16 + 0.257 * r + 0.504 * g + 0.098 * b))
    cb = max(1, int(128 - 0.148 * r - 0.291 * g + 0.439 * b))
    cr = max(1, int(128 + 0.439 * r - 0.368 * g - 0.071 * b))
    # IDR slice header (I slice, frame 0, deblocking off), then every macroblock as raw samples
    sl = Bits().ue(0).ue(7).ue(0).u(0, 4).ue(0).u(0, 1).u(0, 1).ue(0).ue(1)
    for _ in range(mbw * mbh):
        sl.ue(25)  # I_PCM
        sl.align_zero()
        for value, count in ((y, 256), (cb, 64), (cr, 64)):
            for _ in range(count):
                sl.u(value, 8)
    sl.trailing()
    sps_nal, pps_nal, idr = sps.nal(0x67), pps.nal(0x68), sl.nal(0x65)
    sample = struct.pack('>I', len(idr)) + idr
    ms = int(seconds * 1000)

    def box(kind, *parts):
        data = b''.join(parts)
        return struct.pack('>I', len(data) + 8) + kind + data

    def full(kind, version_flags, *parts):
        return box(kind, struct.pack('>I', version_flags), *parts)
    matrix = struct.pack('>9I', 0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
    avcc = box(b'avcC', bytes([1, 66, 0xC0, 10, 0xFF, 0xE1]), struct.pack('>H', len(sps_nal)), sps_nal,
               bytes([1]), struct.pack('>H', len(pps_nal)), pps_nal)
    avc1 = box(b'avc1', bytes(6), struct.pack('>H', 1), bytes(16), struct.pack('>HHIIIH', width, height,
               0x480000, 0x480000, 0, 1), bytes(32), struct.pack('>Hh', 0x18, -1), avcc)

    def moov(offset):
        stbl = box(b'stbl', full(b'stsd', 0, struct.pack('>I', 1), avc1),
                   full(b'stts', 0, struct.pack('>III', 1, 1, ms)), full(b'stss', 0, struct.pack('>II', 1, 1)),
                   full(b'stsc', 0, struct.pack('>IIII', 1, 1, 1, 1)),
                   full(b'stsz', 0, struct.pack('>III', 0, 1, len(sample))),
                   full(b'stco', 0, struct.pack('>II', 1, offset)))
        minf = box(b'minf', full(b'vmhd', 1, bytes(8)),
                   box(b'dinf', full(b'dref', 0, struct.pack('>I', 1), full(b'url ', 1))), stbl)
        mdia = box(b'mdia', full(b'mdhd', 0, struct.pack('>IIIIHH', 0, 0, 1000, ms, 0x55C4, 0)),
                   full(b'hdlr', 0, bytes(4), b'vide', bytes(12), b'VideoHandler\x00'), minf)
        tkhd = full(b'tkhd', 3, struct.pack('>IIIII', 0, 0, 1, 0, ms), bytes(8), struct.pack('>hhhH', 0, 0, 0, 0),
                    matrix, struct.pack('>II', width << 16, height << 16))
        mvhd = full(b'mvhd', 0, struct.pack('>IIIIIH', 0, 0, 1000, ms, 0x10000, 0x100), bytes(10), matrix,
                    bytes(24), struct.pack('>I', 2))
        return box(b'moov', mvhd, box(b'trak', tkhd, mdia))
    ftyp = box(b'ftyp', b'isom', struct.pack('>I', 512), b'isomiso2avc1mp41')
    offset = len(ftyp) + len(moov(0)) + 8
    return ftyp + moov(offset) + box(b'mdat', sample)


def pdf(title, text):
    """Small PDF with Helvetica text; pages are separated by a line '---'."""
    def escape(line):
        return line.replace('\\', '\\\\').replace('(', '\\(').replace(')', '\\)').encode('cp1252')
    pages = [p.strip('\n').split('\n') for p in text.split('\n---\n')]
    objects = [b'<< /Type /Catalog /Pages 2 0 R >>', None,
               b'<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>']
    kids = []
    for number, lines in enumerate(pages):
        stream = b'BT /F1 20 Tf 56 780 Td (' + escape(title) + b') Tj /F1 12 Tf 0 -36 Td 16 TL'
        for line in lines + ['', 'Seite %d von %d' % (number + 1, len(pages))]:
            stream += b' (' + escape(line) + b') Tj T*'
        stream += b' ET'
        objects.append(b'<< /Length %d >>\nstream\n' % len(stream) + stream + b'\nendstream')
        objects.append(b'<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] '
                       b'/Resources << /Font << /F1 3 0 R >> >> /Contents %d 0 R >>' % len(objects))
        kids.append(b'%d 0 R' % len(objects))
    objects[1] = b'<< /Type /Pages /Kids [' + b' '.join(kids) + b'] /Count %d >>' % len(kids)
    out, offsets = bytearray(b'%PDF-1.4\n'), []
    for number, body in enumerate(objects, 1):
        offsets.append(len(out))
        out += b'%d 0 obj\n' % number + body + b'\nendobj\n'
    xref = len(out)
    out += b'xref\n0 %d\n0000000000 65535 f \n' % (len(objects) + 1)
    out += b''.join(b'%010d 00000 n \n' % o for o in offsets)
    out += b'trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n' % (len(objects) + 1, xref)
    return bytes(out)


def colour(text):
    return tuple(int(text.lstrip('#')[i:i + 2], 16) for i in (0, 2, 4))


def generate(spec):
    """Turns the text of a *.gen file into the file it describes (see README.md)."""
    first, _, rest = spec.partition('\n')
    kind, *args = first.split()
    if kind == 'png':
        return png(int(args[0]), int(args[1]), colour(args[2]))
    if kind == 'jpg':
        return jpg(int(args[0]), int(args[1]), colour(args[2]))
    if kind == 'wav':
        return wav(float(args[0]), float(args[1]))
    if kind == 'mp4':
        return mp4(float(args[0]), int(args[1]), int(args[2]), colour(args[3]))
    if kind == 'pdf':
        return pdf(' '.join(args), rest)
    raise ValueError('unknown generated file kind: ' + kind)


# ---------------------------------------------------------------- AR content server

def package_names():
    return sorted(n for n in os.listdir(AR_DIR) if os.path.isdir(os.path.join(AR_DIR, n)))


def build_zip(name, base):
    """Zips data/ar/<name>/ under the top folder <name>/ (the layout Downloader unpacks into "ar/").
    *.gen files become the file they describe; the cover catalogue gets this server's zip URLs and
    the size of each edition's zip."""
    root = os.path.join(AR_DIR, name)
    out = io.BytesIO()
    with zipfile.ZipFile(out, 'w', zipfile.ZIP_DEFLATED) as z:
        for folder, dirs, files in sorted(os.walk(root)):
            dirs.sort()
            for file in sorted(files):
                path = os.path.join(folder, file)
                entry = name + '/' + os.path.relpath(path, root).replace(os.sep, '/')
                with open(path, 'rb') as f:
                    data = f.read()
                if entry.endswith('.gen'):
                    entry, data = entry[:-4], generate(data.decode('utf-8'))
                elif entry == 'cover/Config/config.json':
                    data = catalogue(json.loads(data.decode('utf-8')), base)
                z.writestr(zipfile.ZipInfo(entry, ZIP_DATE), data)
    return out.getvalue()


def catalogue(config, base):
    for section in ('ausgaben', 'special'):
        for edition in config.get(section, {}).values():
            android = edition['android']
            folder = android['url'].rsplit('/', 1)[-1][:-len('.zip')]
            android['size'] = size_text(len(build_zip(folder, base)))
            android['url'] = base + android['url']
    return json.dumps(config, ensure_ascii=False, indent=2).encode('utf-8')


def size_text(size):
    return '%d KB' % max(1, round(size / 1024)) if size < 1024 * 1024 else ('%.1f MB' % (size / 1048576)).replace('.', ',')


def cover_json(base):
    """The cover package changes whenever the catalogue does, so its date is the newest edition date."""
    config = load_json(os.path.join(AR_DIR, 'cover', 'Config', 'config.json'))
    dates = [e['android']['last_update'] for s in ('ausgaben', 'special') for e in config.get(s, {}).values()]
    return {'url': base + '/download/cover.zip', 'last_update': max(dates).replace('T', ' ') + ':00'}


# ---------------------------------------------------------------- portal

def distance_km(lat1, lon1, lat2, lon2):
    p1, p2 = math.radians(lat1), math.radians(lat2)
    a = (math.sin((p2 - p1) / 2) ** 2
         + math.cos(p1) * math.cos(p2) * math.sin(math.radians(lon2 - lon1) / 2) ** 2)
    return round(6371.0 * 2 * math.asin(math.sqrt(a)), 2)


def matches(term, plz, city):
    """Every word of the term must match: digits as the start of the zip, other words inside the city."""
    words = term.lower().split()
    return bool(words) and all(plz.startswith(w) if w.isdigit() else w in city.lower() for w in words)


CENTRE_KEYS = ('id', 'einheitName', 'strasse', 'hausnummer', 'plz', 'ort', 'telefon', 'fax', 'email', 'zusatztelefon')
COURSE_KEYS = ('titel', 'kurzbeschreibung', 'beschreibung', 'veranstaltungsort', 'veranstaltungsortStrasse',
               'veranstaltungsortHausnummer', 'veranstaltungsortPlz', 'veranstaltungsortOrt',
               'veranstalterTelefon', 'anmeldungTelfon', 'anmeldungEmail')


def centre_page(found, page, count):
    """found: list of (distance, centre); pages are numbered from 1, as AokCenter.Nav expects."""
    max_pages = (len(found) + count - 1) // count if count > 0 else 0
    chosen = found[(page - 1) * count:page * count] if page >= 1 and count > 0 else []
    result = [dict({k: c.get(k, '') for k in CENTRE_KEYS}, distance=d) for d, c in chosen]
    return {'result': result, 'nav': {'currentPage': page, 'maxPages': max_pages}}


def centres_by_term(term, page, count):
    centres = load_json(os.path.join(PORTAL_DIR, 'kundencenter.json'))
    found = [(0, c) for c in centres if matches(term, c['plz'], c['ort'])]
    found.sort(key=lambda dc: (dc[1]['plz'], dc[1]['einheitName']))
    return centre_page(found, page, count)


def centres_by_place(lat, lon, page, count):
    centres = load_json(os.path.join(PORTAL_DIR, 'kundencenter.json'))
    found = sorted(((distance_km(lat, lon, c['lat'], c['lon']), c) for c in centres), key=lambda dc: dc[0])
    return centre_page(found, page, count)


def centre_detail(centre_id):
    for c in load_json(os.path.join(PORTAL_DIR, 'kundencenter.json')):
        if c['id'] == centre_id:
            hours = ''.join('<tr><td>%s</td><td>%s</td></tr>' % (day, time_) for day, time_ in c['oeffnungszeiten'])
            return {'html': '<h3>%s</h3><p>%s %s<br>%s %s</p><p>Tel.: %s</p><h4>Öffnungszeiten</h4><table>%s</table>'
                            % (c['einheitName'], c['strasse'], c['hausnummer'], c['plz'], c['ort'], c['telefon'], hours)}
    return None


def courses(select):
    found = []
    for c in load_json(os.path.join(PORTAL_DIR, 'gesundheitskurse.json')):
        d = select(c)
        if d is not None:
            found.append(dict({k: c.get(k, '') for k in COURSE_KEYS}, distance=d))
    found.sort(key=lambda c: (c['distance'], c['veranstaltungsortPlz'], c['titel']))
    return {'result': found}


# ---------------------------------------------------------------- HTTP

class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def log_message(self, fmt, *args):
        pass

    def base(self):
        return 'http://' + self.headers.get('Host', '127.0.0.1:%d' % self.server.server_address[1])

    def send(self, status, body, content_type='application/json; charset=utf-8'):
        if not isinstance(body, bytes):
            body = json.dumps(body, ensure_ascii=False).encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def record(self, body):
        try:
            parsed = json.loads(body.decode('utf-8')) if body else None
        except ValueError:
            parsed = body.decode('utf-8', 'replace')
        with recorded_lock:
            recorded.append({'method': self.command, 'path': self.path, 'body': parsed,
                             'time': time.strftime('%Y-%m-%d %H:%M:%S')})
        return parsed

    def do_GET(self):
        try:
            self.route('GET', b'')
        except (ValueError, KeyError) as e:
            self.send(400, {'error': str(e)})

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get('Content-Length', 0)))
        try:
            self.route('POST', body)
        except (ValueError, KeyError) as e:
            self.send(400, {'error': str(e)})

    def route(self, method, body):
        # Segments are split before decoding, so an empty search term stays an empty segment.
        path = '/' + self.path.split('?', 1)[0].lstrip('/')
        m = re.fullmatch
        if method == 'POST':
            if path == '/statistik/statisticraw':
                parsed = self.record(body)
                ok = isinstance(parsed, dict) and isinstance(parsed.get('trackingList'), list)
                return self.send(200 if ok else 400, {'result': ok})
            return self.send(404, {'error': 'not found'})
        if path == '/_recorded':
            with recorded_lock:
                return self.send(200, list(recorded))
        if path == '/download/cover.json':
            return self.send(200, cover_json(self.base()))
        r = m(r'/download/([a-z0-9_]+)\.zip', path)
        if r and r.group(1) in package_names():
            return self.send(200, build_zip(r.group(1), self.base()), 'application/zip')
        r = m(r'/statistik/download/productId/(-?\d+)/ausgabeId/(-?\d+)/system/android/key/([^/]+)', path)
        if r:
            self.record(b'')
            return self.send(200, {'result': True})
        r = m(r'/kundencenter/index/zipCity/([^/]*)/page/(-?\d+)/count/(-?\d+)', path)
        if r:
            return self.send(200, centres_by_term(unquote(r.group(1)), int(r.group(2)), int(r.group(3))))
        r = m(r'/kundencenter/index/lat/([^/]+)/lon/([^/]+)/page/(-?\d+)/count/(-?\d+)', path)
        if r:
            return self.send(200, centres_by_place(float(r.group(1)), float(r.group(2)), int(r.group(3)), int(r.group(4))))
        r = m(r'/kundencenter/detail/id/([^/]+)', path)
        if r:
            detail = centre_detail(unquote(r.group(1)))
            return self.send(200, detail) if detail else self.send(404, {'error': 'no such centre'})
        r = m(r'/gesundheitskurs/app/zip/([^/]*)', path)
        if r:
            term = unquote(r.group(1))
            return self.send(200, courses(lambda c: 0 if matches(term, c['veranstaltungsortPlz'], '') else None))
        r = m(r'/gesundheitskurs/app/lat/([^/]+)/lon/([^/]+)', path)
        if r:
            lat, lon = float(r.group(1)), float(r.group(2))
            return self.send(200, courses(lambda c: distance_km(lat, lon, c['lat'], c['lon'])))
        if path in ('/geschaeftsstellen', '/gesundheitskurse'):
            return self.send(200, {'result': load_json(os.path.join(PORTAL_DIR, 'regionen.json'))[path[1:]]})
        return self.send(404, {'error': 'not found'})


def main():
    parser = argparse.ArgumentParser(description='Stand-in for the portal, AR content and analytics servers.')
    parser.add_argument('--port', type=int, default=0)
    server = ThreadingHTTPServer(('127.0.0.1', parser.parse_args().port), Handler)
    print('listening on http://127.0.0.1:%d/' % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
