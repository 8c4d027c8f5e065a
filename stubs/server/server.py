#!/usr/bin/env python3
"""Stand-in for the three servers the app is sent to by NetworkModule, served together on 127.0.0.1:

- the insurer's portal (api/WissenService): customer centers by zip/city or by distance, a center's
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
import threading
import time
import zipfile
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


# ---------------------------------------------------------------- AR content server

def package_names():
    return sorted(n for n in os.listdir(AR_DIR) if os.path.isdir(os.path.join(AR_DIR, n)))


def build_zip(name, base):
    """Zips data/ar/<name>/ under the top folder <name>/ (the layout Downloader unpacks into "ar/").
    The cover catalogue gets this server's zip URLs and the size of each edition's zip."""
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
                if entry == 'cover/Config/config.json':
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
    """found: list of (distance, center); pages are numbered from 1, as AokCenter.Nav expects."""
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
            return self.send(200, detail) if detail else self.send(404, {'error': 'no such center'})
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
