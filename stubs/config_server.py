#!/usr/bin/env python3
# Stand-in for the app's remote config and image server (Python standard library only).
# POST /config -> the --config JSON file; GET /images/<name>.png -> file from --images.
import argparse
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, unquote

args = None


class Handler(BaseHTTPRequestHandler):
    def send(self, code, body=b"", ctype="text/plain"):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        n = int(self.headers.get("Content-Length") or 0)
        form = parse_qs(self.rfile.read(n).decode("utf-8", "replace"), keep_blank_values=True)
        if self.path.split("?")[0] != "/config":
            return self.send(404, b"not found")
        sys.stderr.write("config request: %s\n" % {k: v[0] for k, v in form.items()})
        try:
            with open(args.config, "rb") as f:
                body = f.read()
        except OSError:
            return self.send(500, b"no config")
        self.send(200, body, "application/json")

    def do_GET(self):
        path = unquote(self.path.split("?")[0])
        if not path.startswith("/images/"):
            return self.send(404, b"not found")
        name = os.path.basename(path)
        file = os.path.join(args.images, name)
        if not name or name.startswith(".") or not os.path.isfile(file):
            return self.send(404, b"not found")
        with open(file, "rb") as f:
            self.send(200, f.read(), "image/png")


def main():
    global args
    p = argparse.ArgumentParser(description="Config and image server for the app.")
    p.add_argument("--port", type=int, default=8765)
    p.add_argument("--config", required=True, help="JSON file answered to POST /config")
    p.add_argument("--images", required=True, help="folder served under GET /images/")
    args = p.parse_args()
    server = HTTPServer(("127.0.0.1", args.port), Handler)
    print("serving on http://127.0.0.1:%d/" % args.port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
