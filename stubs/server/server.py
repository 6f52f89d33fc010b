"""Stand-in for the publisher's server: serves the cross-promotion app list, the in-house ads list and their images from a catalogue file, and records token registrations.

Usage: python3 stubs/server/server.py CATALOGUE [PORT]   (PORT defaults to 8765)
"""
import json
import mimetypes
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

CATALOGUE = None
TOKENS = []


def load_catalogue():
    with open(CATALOGUE, encoding="utf-8") as f:
        return json.load(f)


class Handler(BaseHTTPRequestHandler):
    def log_message(self, format, *args):
        pass

    def send(self, code, body, content_type="application/json"):
        if not isinstance(body, bytes):
            body = json.dumps(body).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def image_url(self, name):
        return "http://%s/images/%s" % (self.headers.get("Host", ""), name)

    def listing(self, key, image_keys):
        items = []
        for item in load_catalogue().get(key) or []:
            item = dict(item)
            for k in image_keys:
                if k in item:
                    item[k] = self.image_url(item[k])
            items.append(item)
        self.send(200, {"status": True, "data": items})

    def do_GET(self):
        url = urlsplit(self.path)
        if url.path == "/applist":
            self.listing("apps", ["app_icon"])
        elif url.path == "/adslist":
            self.listing("ads", ["ads_banner", "ads_app_image"])
        elif url.path.startswith("/images/"):
            name = url.path[len("/images/"):]
            path = os.path.join(os.path.dirname(os.path.abspath(CATALOGUE)), name)
            if not name or "/" in name or ".." in name or not os.path.isfile(path):
                self.send(404, b"not found", "text/plain")
                return
            with open(path, "rb") as f:
                data = f.read()
            self.send(200, data, mimetypes.guess_type(name)[0] or "image/png")
        elif url.path == "/token":
            token = parse_qs(url.query).get("token", [""])[0]
            if token:
                TOKENS.append(token)
                print("token registered: %s" % token, flush=True)
                self.send(200, {"status": True})
            else:
                self.send(200, {"status": False})
        else:
            self.send(404, b"not found", "text/plain")


def main():
    global CATALOGUE
    if len(sys.argv) not in (2, 3):
        print("usage: python3 stubs/server/server.py CATALOGUE [PORT]", flush=True)
        sys.exit(2)
    CATALOGUE = sys.argv[1]
    port = int(sys.argv[2]) if len(sys.argv) == 3 else 8765
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("serving %s on http://127.0.0.1:%d/" % (CATALOGUE, port), flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
